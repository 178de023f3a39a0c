/*
 * Click handler for the comment button. Logged-in users get a comment dialog whose submit callback
 * sends the text through the detail fragment. Other users are sent to login through the login
 * activity's navigator.
 */
package app.ui.play;

import android.view.View;

import app.vod.core.util.UserSession;

import top.elmeza.vod.ui.login.LoginActivity;
import top.elmeza.vod.ui.play.CommentDialog;
import top.elmeza.vod.ui.play.VideoDetailFragment;

/**
 * 评论按钮监听器
 */
public final class CommentButtonListener implements View.OnClickListener {
    public final VideoDetailFragment videoFragment;

    public CommentButtonListener(VideoDetailFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public final void onClick(View view) {
        if (UserSession.isLoggedIn()) {
            new CommentDialog(videoFragment.getHostActivity())
                    .setOnCommentSubmitListener(new CommentSubmitListener(this))
                    .show();
        } else {
            LoginActivity.LoginNavigator.start();
        }
    }
}
