/*
 * Timer task that lowers LoginActivity's countdown by one on each run and posts the new value to
 * the activity's handler, so the value is delivered on that handler's thread rather than the Timer
 * thread.
 */
package app.ui.login;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

import top.elmeza.vod.ui.login.LoginActivity;

/**
 * 倒计时任务
 */
public final class CountdownTask extends TimerTask {
    public final LoginActivity activity;

    @Override
    public void run() {
        // At 1 or less the countdown is stopped and no message is sent, so a value of 0 is never
        // posted.
        if (LoginActivity.getCountdown(this.activity) <= 1) {
            LoginActivity.stopCountdown(this.activity);
            return;
        }
        LoginActivity.setCountdown(this.activity, LoginActivity.getCountdown(this.activity) - 1);
        Handler handler = LoginActivity.getHandler(this.activity);
        if (handler != null) {
            // arg1 carries the value just stored, e.g. 60 becomes 59 and 59 is posted.
            handler.sendMessage(Message.obtain(LoginActivity.getHandler(this.activity), LoginActivity.getCountdownWhat(this.activity), LoginActivity.getCountdown(this.activity), 0));
        }
    }

    public CountdownTask(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
}
