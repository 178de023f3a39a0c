package app.withdraw.click;

import f.m.a.b.a.j_2;
import f.m.a.b.g.b_2;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.ui.withdraw.GoldWithdrawActivity;

/**
 * Only the activity is held. The layout passed in is not used.
 */
public final class GoldWithdrawLoadMoreListener implements b_2 {
   public final GoldWithdrawActivity activity;

   public GoldWithdrawLoadMoreListener(GoldWithdrawActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void a(@NotNull j_2 refreshLayout) {
      // Advance to the next page and load it
      GoldWithdrawActivity current = this.activity;
      // The page number is stored before loadRecords runs. Nothing here sets it back if that load
      // does not succeed.
      GoldWithdrawActivity.setPage(current, GoldWithdrawActivity.getPage(current) + 1);
      GoldWithdrawActivity.loadRecords(this.activity);
   }
}
