package ad.bridge;

import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 轮询任务
 */
public class PollTask extends TimerTask {

    /**
     * Runs on the Timer thread until the splash view's window is visible. It then cancels the
     * timer and posts success to the main handler.
     */
    public final GdtSplashListener owner;
    public final Timer timer;

    public PollTask(GdtSplashListener gdtSplashListener, Timer timer) {
        this.owner = gdtSplashListener;
        this.timer = timer;
    }

    @Override
    public void run() {
        if (this.owner.view.getWindowVisibility() == View.VISIBLE) {
            timer.cancel();
            AdManager.handler.post(new DelayedSuccessTask(PollTask.this));
        }
    }

}
