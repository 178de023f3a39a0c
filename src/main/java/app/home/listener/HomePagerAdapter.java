/*
 * Supplies the home screen's tabs. Position 0 is always a first-page fragment titled with the
 * given title, and each later position shows a child fragment for one view model, shifted by one.
 * With 3 models the count is 4, and position 2 uses the model at index 1.
 */
package app.home.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import top.elmeza.vod.ui.home.HomeFirstChildFragment2;
import top.elmeza.vod.ui.home.HomeOtherChildFragment;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    public String title;
    public List<HomeViewModel> items = new ArrayList<>();

    public HomePagerAdapter(FragmentManager fm, @NonNull String title) {
        super(fm);
        this.title = title;
    }

    public void addItems(List<? extends HomeViewModel> items) {
        // Null or empty input is ignored. Otherwise models are appended, never replaced, and the
        // pager is told to rebuild.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // The extra one is the fixed first tab.
        return items.size() + 1;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return HomeFirstChildFragment2.newInstance(position, title);
        } else {
            return HomeOtherChildFragment.newInstance(position, items.get(position - 1));
        }
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return title;
        } else {
            // Later tabs are titled by their model's type name, with the same shift by one.
            return items.get(position - 1).getTypeName();
        }
    }
}
