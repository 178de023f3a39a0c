/*
 * Click handler that asks the detail fragment to refresh through its static refresh accessor,
 * whichever view was clicked.
 */
package app.ui.play;

import android.view.View;

import top.elmeza.vod.ui.play.VideoDetailFragment;

/**
 * 刷新点击监听器
 */
public final class RefreshClickListener implements View.OnClickListener {
    public final VideoDetailFragment videoFragment;

    public RefreshClickListener(VideoDetailFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public final void onClick(View view) {
        VideoDetailFragment.refresh(videoFragment);
    }
}
