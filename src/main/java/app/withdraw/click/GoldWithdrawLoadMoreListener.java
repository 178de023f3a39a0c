package app.withdraw.click;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.ui.withdraw.GoldWithdrawActivity;

/**
 * Only the activity is held. The layout passed in is not used.
 */
public final class GoldWithdrawLoadMoreListener implements OnLoadMoreListener {
   public final GoldWithdrawActivity activity;

   public GoldWithdrawLoadMoreListener(GoldWithdrawActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onLoadMore(@NotNull RefreshLayout refreshLayout) {
      // Advance to the next page and load it
      // The page number is stored before loadRecords runs; GoldWithdrawRecordCallback sets it back
      // if that load does not succeed.
      GoldWithdrawActivity.setPage(this.activity, GoldWithdrawActivity.getPage(this.activity) + 1);
      GoldWithdrawActivity.loadRecords(this.activity);
   }
}
