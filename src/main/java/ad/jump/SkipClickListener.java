/*
 * Skip tap on FumiJumpView: it notifies closeListener first, then cancels the view's countdown
 * timer so no further ticks are scheduled.
 */
package ad.jump;

import android.view.View;

import pro.elrevio.fumiad.view.FumiJumpView;

public class SkipClickListener implements View.OnClickListener {
    public final FumiJumpView jumpView;

    public SkipClickListener(FumiJumpView jumpView) {
        this.jumpView = jumpView;
    }

    @Override
    public void onClick(View v) {
        jumpView.closeListener.onClose();
        jumpView.timer.cancel();
    }
}
