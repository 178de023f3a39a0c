/*
 * Click handler for the second tab. When that tab is not already selected, it sets the fragment's
 * selected index to 1, colours the second tab with the primary colour and the first grey, and
 * loads the second tab's content.
 */
package app.ui.play;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;

import top.elmeza.vod.R;
import top.elmeza.vod.ui.play.VideoDetailFragment;

/**
 * 第二个选项卡点击监听器
 */
public final class TabTwoClickListener implements View.OnClickListener {
    public final VideoDetailFragment videoFragment;
    public final TextView firstTab;
    public final TextView secondTab;

    public TabTwoClickListener(VideoDetailFragment videoFragment, TextView firstTab, TextView secondTab) {
        this.videoFragment = videoFragment;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
    }

    @Override
    public final void onClick(View view) {
        // The index is set before loading, so the load and any later TabClickListener reload both
        // see tab 1; a tap on the tab that is already selected does nothing.
        if (VideoDetailFragment.getSelectedTab(videoFragment) != 1) {
            VideoDetailFragment.setSelectedTab(videoFragment, 1);
            firstTab.setTextColor(ColorUtils.getColor(R.color.gray_999));
            secondTab.setTextColor(ColorUtils.getColor(R.color.colorPrimary));
            VideoDetailFragment.loadSecondTab(videoFragment);
        }
    }
}
