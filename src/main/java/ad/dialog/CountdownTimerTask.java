/*
 * A Timer tick that hops onto the activity's handler, so CountdownUpdater changes views on that
 * handler's thread, not on the Timer thread.
 */
package ad.dialog;

import java.util.TimerTask;

public class CountdownTimerTask extends TimerTask {
    public final VideoSurfaceCallback ticker;

    public CountdownTimerTask(VideoSurfaceCallback ticker) {
        this.ticker = ticker;
    }

    @Override
    public void run() {
        ticker.activity.handler.post(new CountdownUpdater(this));
    }
}
