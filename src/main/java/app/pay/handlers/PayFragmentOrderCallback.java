/*
 * Handles the result of querying an order started from the pay fragment. In both callbacks it
 * first clears the fragment's stored order code. On success, a status of 0 shows a payment-failed
 * toast; any other status shows a payment-succeeded toast and posts a LoginBean event.
 */
package app.pay.handlers;

import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import app.api.VodApiService;

import httpclient.exception.ApiException;
import httpclient.request.observer.ResultObserver;

import top.elmeza.vod.bean.LoginBean;
import top.elmeza.vod.bean.OrderBean;
import top.elmeza.vod.ui.pay.PayFragment;

public final class PayFragmentOrderCallback extends ResultObserver<OrderBean> {
    public final PayFragment fragment;
    public final VodApiService apiService;

    public PayFragmentOrderCallback(PayFragment payFragment, VodApiService vodSvc) {
        super(false, 1, null);
        this.fragment = payFragment;
        this.apiService = vodSvc;
    }

    @Override
    public void onError(@NotNull ApiException e) {
        // Clears the order code even on failure, so the pending order is dropped whether or not
        // the query succeeded.
        PayFragment.setOrderCode(this.fragment, (String)null);
    }

    @Override
    public void onSuccess(@NotNull OrderBean orderBean) {
        PayFragment.setOrderCode(this.fragment, (String)null);
        // Only status 0 counts as failure; for example, 1 or 2 both take the success branch.
        if (orderBean.getStatus() == 0) {
            ToastUtils.showShort("支付失败", new Object[0]);
        } else {
            ToastUtils.showShort("支付成功", new Object[0]);
            EventBus.getDefault().post(new LoginBean());
        }
    }
}
