/*
 * Per-second UI step of the full-screen video ad, run on the activity's handler. While jumpLayout
 * is hidden, it counts ticks in counter, loads h5Url into webView on a tick where counter is 3,
 * and shows jumpLayout once counter has reached 5. It then shows secondsLeft and lowers it by one.
 */
package ad.dialog;

import android.view.View;

import pro.elrevio.fumiad.zhike.FumiZhikeQuanPingActivity;

public class CountdownUpdater implements Runnable {
    public final CountdownTimerTask task;

    public CountdownUpdater(CountdownTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.ticker.activity.jumpLayout.getVisibility() == View.GONE) {
            // If counter starts at 0, ticks one to five raise it to 5, and the sixth tick finds 5
            // and shows jumpLayout.
            if (task.ticker.activity.counter >= 5) {
                task.ticker.activity.jumpLayout.setVisibility(View.VISIBLE);
            } else {
                task.ticker.activity.counter++;
            }
            if (task.ticker.activity.counter == 3) {
                task.ticker.activity.webView.loadUrl(task.ticker.activity.h5Url);
            }
        }
        // At 0 seconds left the timer stops, and if the ad is still
        // showing, the skip click path ends playback before completion is reported.
        if (FumiZhikeQuanPingActivity.secondsLeft == 0) {
            //取消定时器
            if (task.ticker.activity.countdownTimer != null) {
                task.ticker.activity.countdownTimer.cancel();
                task.ticker.activity.countdownTimer = null;
            }
            if (task.ticker.activity.adLayout.getVisibility() == View.VISIBLE) {
                task.ticker.activity.skipButton.callOnClick();
                FumiZhikeQuanPingActivity.adCallback.onVideoComplete();
            }
        }
        task.ticker.activity.timeText.setText(FumiZhikeQuanPingActivity.secondsLeft+"");
        // The value drops after it is shown. A 15-second video shows 15 on the first tick and
        // finds 0 on the sixteenth, which runs the stop branch above.
        FumiZhikeQuanPingActivity.secondsLeft--;
    }
}
