/*
 * Supplies one rank tab per category. Each tab's fragment is created from the type's id, and the
 * tab is titled with the type name.
 */
package app.home.listener;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import top.elmeza.vod.bean.TypeBean;
import top.elmeza.vod.ui.home.RankChildFragment;

public class RankPagerAdapter extends FragmentStatePagerAdapter {

    public List<TypeBean> types = new ArrayList<>();

    public RankPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    public void setTypes(List<TypeBean> items) {
        // Null or empty input keeps the current tabs. Otherwise the list is replaced wholesale and
        // the pager rebuilds.
        if (items != null && items.size() > 0) {
            this.types.clear();
            this.types.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Fragment getItem(int position) {
        return RankChildFragment.newInstance(types.get(position).getTypeId());
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The empty case returns an empty title instead of reading an index from an empty list.
        if (types.isEmpty()) {
            return "";
        }
        return types.get(position).getTypeName();
    }
}
