/*
 * Stateless click handler, shared through one static instance, that opens the feedback activity
 * through ActivityUtils whichever view was clicked.
 */
package app.ui.play;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;

import top.elmeza.vod.ui.feedback.FeedbackActivity;

/**
 * 反馈点击监听器
 */
public final class FeedbackClickListener implements View.OnClickListener {
    public static final FeedbackClickListener instance = new FeedbackClickListener();

    @Override
    public final void onClick(View view) {
        ActivityUtils.startActivity(FeedbackActivity.class);
    }
}
