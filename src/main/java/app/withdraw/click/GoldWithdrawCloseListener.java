/*
 * Click listener that finishes the gold withdraw activity it was built with; the clicked view is
 * not used.
 */
package app.withdraw.click;

import android.view.View;

import top.elmeza.vod.ui.withdraw.GoldWithdrawActivity;

public final class GoldWithdrawCloseListener implements View.OnClickListener {
   public final GoldWithdrawActivity activity;

   public GoldWithdrawCloseListener(GoldWithdrawActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.finish();
   }
}
