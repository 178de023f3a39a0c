/*
 * Click handler for the first tab. When that tab is not already selected, it sets the fragment's
 * selected index to 0, colours the first tab with the primary colour and the second grey, and
 * loads the first tab's content.
 */
package app.ui.play;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;

import top.elmeza.vod.R;
import top.elmeza.vod.ui.play.VideoDetailFragment;

/**
 * 第一个选项卡点击监听器
 */
public final class TabOneClickListener implements View.OnClickListener {
    public final VideoDetailFragment videoFragment;
    public final TextView firstTab;
    public final TextView secondTab;

    public TabOneClickListener(VideoDetailFragment videoFragment, TextView firstTab, TextView secondTab) {
        this.videoFragment = videoFragment;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
    }

    @Override
    public final void onClick(View view) {
        // A click on the tab that is already selected does nothing, so repeated taps do not reload
        // the content.
        if (VideoDetailFragment.getSelectedTab(videoFragment) != 0) {
            VideoDetailFragment.setSelectedTab(videoFragment, 0);
            firstTab.setTextColor(ColorUtils.getColor(R.color.colorPrimary));
            secondTab.setTextColor(ColorUtils.getColor(R.color.gray_999));
            VideoDetailFragment.loadFirstTab(videoFragment);
        }
    }
}
