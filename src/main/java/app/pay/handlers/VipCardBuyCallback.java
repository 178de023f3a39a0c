/*
 * Handles the response to buying a VIP group confirmed in the upgrade hint dialog, observed
 * through a loading observer built on the given context. On success it shows the server's message
 * as a short toast and posts a LoginBean event. onError does nothing.
 */
package app.pay.handlers;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import httpclient.exception.ApiException;
import httpclient.request.observer.LoadingObserver;

import top.elmeza.vod.bean.CardBuyBean;
import top.elmeza.vod.bean.LoginBean;

public final class VipCardBuyCallback extends LoadingObserver<CardBuyBean> {
    public final VipHitDialogListener listener;

    public VipCardBuyCallback(VipHitDialogListener vipHitDialogListener, Context context) {
        super(context, 0, false, false, 14, null);
        this.listener = vipHitDialogListener;
    }

    @Override
    public void onError(@NotNull ApiException e) {
    }

    @Override
    public void onSuccess(@NotNull CardBuyBean cardBuyBean) {
        ToastUtils.showShort(cardBuyBean.getMsg(), new Object[0]);
        // Posted after the toast, so any subscriber to LoginBean on the default bus is notified of
        // the purchase.
        EventBus.getDefault().post(new LoginBean());
    }
}
