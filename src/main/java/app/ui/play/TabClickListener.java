/*
 * Click handler that reloads whichever tab the detail fragment has selected: index 0 loads the
 * first tab, 1 loads the second, and any other index does nothing. It changes neither the
 * selection nor the tab colours.
 */
package app.ui.play;

import android.view.View;

import top.elmeza.vod.ui.play.VideoDetailFragment;

/**
 * 选项卡点击
 */
public final class TabClickListener implements View.OnClickListener {
    public final VideoDetailFragment videoFragment;

    public TabClickListener(VideoDetailFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (VideoDetailFragment.getSelectedTab(videoFragment)) {
            case 0:
                VideoDetailFragment.loadFirstTab(videoFragment);
                break;
            case 1:
                VideoDetailFragment.loadSecondTab(videoFragment);
                break;
        }
    }
}
