/*
 * Pager adapter that serves a given list of fragments, with two fixed tab titles.
 */
package app.download.ui.pager;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class DownloadPagerAdapter extends FragmentPagerAdapter {
    /**
     * Titles are indexed by page position, so with more than two fragments getPageTitle throws for
     * the extra pages.
     */
    public String[] titles = new String[]{"正在下载", "已完成"};
    public List<Fragment> fragments;
    public Context context;

    public DownloadPagerAdapter(FragmentManager fm, List<Fragment> fragments, Activity context) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list, not the titles.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
