/*
 * Handles the withdraw submission result. On success it toasts the server's message, posts an
 * empty LoginBean on the default EventBus for its subscribers, and then lets the activity run
 * onWithdrawSuccess.
 */
package app.withdraw.click;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;

import httpclient.exception.ApiException;
import httpclient.request.observer.LoadingObserver;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.bean.GoldWithdrawBean;
import top.elmeza.vod.bean.LoginBean;
import top.elmeza.vod.ui.withdraw.GoldWithdrawActivity;

public final class GoldWithdrawCallback extends LoadingObserver<GoldWithdrawBean> {
   public final GoldWithdrawActivity activity;

   public GoldWithdrawCallback(GoldWithdrawActivity activity, Context context) {
      super(context, 0, false, false, 14, null);
      this.activity = activity;
   }

   /**
    * The onError override is empty, so nothing happens on that path.
    */
   @Override
   public void onError(@NotNull ApiException e) {
   }

   @Override
   public void onSuccess(@NotNull GoldWithdrawBean data) {
      ToastUtils.showShort(data.getMessage(), new Object[0]);
      // The bean carries nothing from the response, so subscribers get only the signal.
      EventBus.getDefault().post(new LoginBean());
      GoldWithdrawActivity.onWithdrawSuccess(this.activity);
   }
}
