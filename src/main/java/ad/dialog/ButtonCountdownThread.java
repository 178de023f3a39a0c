/*
 * One countdown tick for AdDialog, run through its handler: it re-posts itself while countdown is
 * above 0, otherwise closes the dialog, and then shows the lowered count in skipText.
 */
package ad.dialog;

public class ButtonCountdownThread extends Thread {
    public final AdDialog dialog;

    public ButtonCountdownThread(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        super.run();
        if (dialog.countdown > 0) {
            dialog.handler.postDelayed(dialog.countdownThread, 1000);
        } else {
            dialog.close();
        }
        dialog.countdown--;
        dialog.skipText.setText("关闭 " + dialog.countdown);
    }
}
