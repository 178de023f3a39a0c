/*
 * Click handler that starts playback through the detail fragment when its watch info reports
 * remaining viewings. Otherwise it shows the same no-viewings toast text as ViewCountToastTask,
 * called directly rather than posted as a task.
 */
package app.ui.play;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import top.elmeza.vod.ui.play.VideoDetailFragment;

/**
 * 观影次数点击监听器
 */
public final class WatchCountClickListener implements View.OnClickListener {
    public final VideoDetailFragment videoFragment;

    public WatchCountClickListener(VideoDetailFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public final void onClick(View view) {
        if (VideoDetailFragment.getWatchInfo(videoFragment).hasWatchCount()) {
            VideoDetailFragment.startPlay(videoFragment);
        } else {
            ToastUtils.showShort("暂无观影次数请邀请好友或升级会员！", new Object[0]);
        }
    }
}
