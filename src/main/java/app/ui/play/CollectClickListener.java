/*
 * Click handler for the collect button on the video detail fragment: a logged-in user toggles the
 * collection state, and anyone else is sent to the login screen.
 */
package app.ui.play;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;

import app.vod.core.util.UserSession;

import top.elmeza.vod.ui.login.LoginActivity;
import top.elmeza.vod.ui.play.VideoDetailFragment;

/**
 * 收藏点击监听器
 */
public final class CollectClickListener implements View.OnClickListener {
    public final VideoDetailFragment videoFragment;

    public CollectClickListener(VideoDetailFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public final void onClick(View view) {
        if (UserSession.isLoggedIn()) {
            // The fragment's current collected flag picks the call, so a tap on a collected video
            // removes it and a tap on an uncollected one adds it.
            if (VideoDetailFragment.isCollected(videoFragment)) {
                VideoDetailFragment.cancelCollect(videoFragment);
            } else {
                VideoDetailFragment.collect(videoFragment);
            }
        } else {
            ActivityUtils.startActivity(LoginActivity.class);
        }
    }
}
