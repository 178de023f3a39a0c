package ad.bridge;

/**
 * Runs on AdManager.handler after the poll sees the window again, and reports splash success to
 * the GDT runnable's listener.
 */
public class DelayedSuccessTask implements Runnable {

    public final PollTask owner;

    public DelayedSuccessTask(PollTask pollTask) {
        this.owner = pollTask;
    }

    @Override
    public void run() {
        AdManager.notifySplashResult(owner.owner.owner.listener, true, "成功");
    }

}
