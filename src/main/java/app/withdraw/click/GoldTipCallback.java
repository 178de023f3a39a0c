package app.withdraw.click;

import android.content.Context;
import android.widget.TextView;

import httpclient.exception.ApiException;
import httpclient.request.observer.LoadingObserver;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.R;
import top.elmeza.vod.bean.GoldTipBean;
import top.elmeza.vod.ui.withdraw.GoldWithdrawActivity;

/**
 * Writes the fetched tip into tvWithdrawHit. The onError override is empty, so the view keeps its
 * earlier text on that path.
 */
public final class GoldTipCallback extends LoadingObserver<GoldTipBean> {
   public final GoldWithdrawActivity activity;

   public GoldTipCallback(GoldWithdrawActivity activity, Context context) {
      super(context, 0, false, false, 14, null);
      this.activity = activity;
   }

   @Override
   public void onError(@NotNull ApiException e) {
   }

   @Override
   public void onSuccess(@NotNull GoldTipBean data) {
      TextView tipView = (TextView)this.activity._$_findCachedViewById(R.id.tvWithdrawHit);
      tipView.setText(data.getTip());
   }
}
