/*
 * Receives one page of withdraw records and appends it to the activity's record adapter. For pages
 * after the first, it also finishes the refresh layout's load-more state.
 */
package app.withdraw.click;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import httpclient.exception.ApiException;
import httpclient.request.observer.ResultObserver;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.R;
import top.elmeza.vod.bean.GoldWithdrawRecordBean;
import top.elmeza.vod.bean.Page;
import top.elmeza.vod.ui.withdraw.GoldWithdrawActivity;

public final class GoldWithdrawRecordCallback extends ResultObserver<Page<GoldWithdrawRecordBean>> {
   public final GoldWithdrawActivity activity;

   public GoldWithdrawRecordCallback(GoldWithdrawActivity activity) {
      super(false, 1, null);
      this.activity = activity;
   }

   @Override
   public void onError(@NotNull ApiException e) {
      // When a later page fails, the page number goes back by one, undoing the load-more
      // listener's increment. For example, if page 3 fails the page returns to 2, and the next
      // load-more asks for 3 again. A failed first page changes nothing.
      if (GoldWithdrawActivity.getPage(this.activity) > 1) {
         ((SmartRefreshLayout)this.activity._$_findCachedViewById(R.id.refreshLayout)).finishLoadMore(false);
         GoldWithdrawActivity.setPage(this.activity, GoldWithdrawActivity.getPage(this.activity) - 1);
      }

   }

   @Override
   public void onSuccess(@NotNull Page<GoldWithdrawRecordBean> data) {
      // Rows are appended and never replace what the adapter already holds, and this includes page
      // 1.
      GoldWithdrawActivity.getRecordAdapter(this.activity).addData(data.getList());
      // Only pages after the first are loaded through load-more
      if (GoldWithdrawActivity.getPage(this.activity) > 1) {
         if (data.getList().isEmpty()) {
            ((SmartRefreshLayout)this.activity._$_findCachedViewById(R.id.refreshLayout)).finishLoadMoreWithNoMoreData();
         } else {
            ((SmartRefreshLayout)this.activity._$_findCachedViewById(R.id.refreshLayout)).finishLoadMore(true);
         }
      }

   }
}
