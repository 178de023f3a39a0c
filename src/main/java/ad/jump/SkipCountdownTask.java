/*
 * Timer tick for FumiJumpView's skip countdown. It lowers countdown only while the view's window
 * is visible, so hidden time does not count, and it posts SkipTextUpdater to the view's handler.
 */
package ad.jump;

import android.view.View;

import java.util.TimerTask;

import pro.elrevio.fumiad.view.FumiJumpView;

public class SkipCountdownTask extends TimerTask {
    public final FumiJumpView jumpView;

    public SkipCountdownTask(FumiJumpView jumpView) {
        super();
        this.jumpView = jumpView;
    }

    @Override
    public void run() {
        if (jumpView.getWindowVisibility() == View.VISIBLE) {
            jumpView.countdown--;
            jumpView.handler.post(new SkipTextUpdater(this));
        }
    }
}
