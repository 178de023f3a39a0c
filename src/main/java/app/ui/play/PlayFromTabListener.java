/*
 * Tab listener that switches the detail fragment to another play source. The selected tab's
 * position picks an entry from the fragment's source list. That entry's items replace the episode
 * adapter's data, and then the presenter is told the source and its position.
 */
package app.ui.play;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;

import org.jetbrains.annotations.Nullable;

import top.elmeza.vod.bean.PlayFromBean;
import top.elmeza.vod.ui.play.VideoDetailFragment;

public final class PlayFromTabListener implements TabLayout.OnTabSelectedListener {
    public final VideoDetailFragment  fragment;

    public PlayFromTabListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(@Nullable TabLayout.Tab tab) {
        // The position is read from the TabLayout, not from the tab argument, so the tabs must be
        // in the same order as the source list; a position past the end of the list throws
        // IndexOutOfBoundsException.
        PlayFromBean playFromBean = VideoDetailFragment.getPlayFromList(this.fragment).get(VideoDetailFragment.getTabLayout(this.fragment).getSelectedTabPosition());
        VideoDetailFragment.getDetailAdapter(this.fragment).setNewData(playFromBean.getVodItems());
        VideoDetailFragment.getPresenter(this.fragment).onPlayFromSelected(playFromBean, VideoDetailFragment.getTabLayout(this.fragment).getSelectedTabPosition());
    }

    @Override
    public void onTabUnselected(@Nullable TabLayout.Tab tab) {
        // Unselecting and reselecting a tab only write an empty debug log.
        Log.d("", "");
    }

    @Override
    public void onTabReselected(@Nullable TabLayout.Tab tab) {
        Log.d("", "");
    }
}
