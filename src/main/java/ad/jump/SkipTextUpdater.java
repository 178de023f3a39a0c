/*
 * Runs on the view's handler after each tick: it shows the count on jumpText, and once countdown
 * is exactly 0 it cancels the timer and calls closeListener.onClose.
 */
package ad.jump;

public class SkipTextUpdater implements Runnable {
    public final SkipCountdownTask countdownTask;

    public SkipTextUpdater(SkipCountdownTask countdownTask) {
        this.countdownTask = countdownTask;
    }

    @Override
    public void run() {
        countdownTask.jumpView.jumpText.setText("跳过 " + countdownTask.jumpView.countdown);
        if (countdownTask.jumpView.countdown == 0) {
            countdownTask.jumpView.timer.cancel();
            countdownTask.jumpView.closeListener.onClose();
        }
    }
}
