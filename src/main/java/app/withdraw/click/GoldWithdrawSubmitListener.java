/*
 * Click listener that hands the withdraw submission to the activity's submitWithdraw. The clicked
 * view is not used, and the listener adds no checks of its own.
 */
package app.withdraw.click;

import android.view.View;

import top.elmeza.vod.ui.withdraw.GoldWithdrawActivity;

public final class GoldWithdrawSubmitListener implements View.OnClickListener {
   public final GoldWithdrawActivity activity;

   public GoldWithdrawSubmitListener(GoldWithdrawActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      GoldWithdrawActivity.submitWithdraw(this.activity);
   }
}
