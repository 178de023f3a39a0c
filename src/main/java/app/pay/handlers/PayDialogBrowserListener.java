/*
 * Turns a payment-type choice in the pay dialog into a browser page. It builds the server's pay
 * URL from the chosen payment and the point purchase's order code. It then opens that URL through
 * the fragment held by the purchase callback.
 */
package app.pay.handlers;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;

import app.vod.core.util.ServiceFactory;

import top.elmeza.vod.bean.PointPurchseBean;
import top.elmeza.vod.ui.browser.BrowserActivity;
import top.elmeza.vod.ui.widget.PayDialog;

public final class PayDialogBrowserListener extends PayDialog.OnPayDialogClickListener {
    public final PayFragmentPointPurchaseCallback callback;
    public final PointPurchseBean bean;

    public PayDialogBrowserListener(PayFragmentPointPurchaseCallback payFragmentPointPurchaseCallback, PointPurchseBean pointPurchseBean) {
        this.callback = payFragmentPointPurchaseCallback;
        this.bean = pointPurchseBean;
    }

    @Override
    public void onPayTypeClick(@NotNull PayDialog payDialog, @NotNull String payment) {
        super.onPayTypeClick(payDialog, payment);
        StringBuilder sb = new StringBuilder();
        // Example: payment card and order code A1 give the base URL followed by
        // api.php/v1.user/pay?payment=card&order_code=A1. Both values are appended as given.
        sb.append(ServiceFactory.baseUrl() + "api.php/v1.user/pay?payment=");
        sb.append(payment);
        sb.append("&order_code=");
        sb.append(this.bean.getOrderCode());
        String url = sb.toString();
        Intent intent = new Intent(this.callback.fragment.getContext(), BrowserActivity.class);
        intent.putExtra("url", url);
        // Started from the fragment with request code 0, so the browser's result returns to that
        // fragment rather than to an activity.
        this.callback.fragment.startActivityForResult(intent, 0);
    }
}
