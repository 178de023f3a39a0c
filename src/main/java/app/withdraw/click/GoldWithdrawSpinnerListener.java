/*
 * Keeps the activity's withdraw type in step with the spinner's selected position.
 */
package app.withdraw.click;

import android.view.View;
import android.widget.AdapterView;

import org.jetbrains.annotations.Nullable;

import top.elmeza.vod.ui.withdraw.GoldWithdrawActivity;

public final class GoldWithdrawSpinnerListener implements AdapterView.OnItemSelectedListener {
   public final GoldWithdrawActivity activity;

   public GoldWithdrawSpinnerListener(GoldWithdrawActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemSelected(@Nullable AdapterView<?> parent, @Nullable View view, int position, long id) {
      // Types are numbered from 1, spinner positions from 0
      GoldWithdrawActivity.setWithdrawType(this.activity, position + 1);
   }

   /**
    * The method is empty, so clearing the selection leaves the last type set. Before any
    * selection, the type is whatever the activity already holds.
    */
   @Override
   public void onNothingSelected(@Nullable AdapterView<?> parent) {
   }
}
