/*
 * Handles the response to a point purchase request. It stores the returned order code on the
 * fragment, then opens a PayDialog for that purchase. The dialog's payment-type clicks go to
 * PayDialogBrowserListener, which reaches the fragment through this callback.
 */
package app.pay.handlers;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import httpclient.exception.ApiException;
import httpclient.request.observer.LoadingObserver;

import top.elmeza.vod.bean.PointPurchseBean;
import top.elmeza.vod.ui.pay.PayFragment;
import top.elmeza.vod.ui.widget.PayDialog;

public final class PayFragmentPointPurchaseCallback extends LoadingObserver<PointPurchseBean> {
    public final PayFragment fragment;

    public PayFragmentPointPurchaseCallback(PayFragment payFragment, Context context) {
        super(context, 0, false, false, 14, null);
        this.fragment = payFragment;
    }

    @Override
    public void onError(@NotNull ApiException e) {
    }

    @Override
    public void onSuccess(@NotNull PointPurchseBean data) {
        // Stored before the dialog opens, so the order code is already on the fragment when a
        // payment type is chosen and the browser returns.
        PayFragment.setOrderCode(this.fragment, data.getOrderCode());
        new PayDialog(this.fragment.getHostContext(), data).setOnPayDialogClickListener(
                new PayDialogBrowserListener(this, data)).show();
    }
}
