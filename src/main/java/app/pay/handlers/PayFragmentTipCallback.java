/*
 * Fills in the pay fragment's tip area from a tip response. It overrides onNext so the whole
 * result, message included, is handled here, and onSuccess is left empty.
 */
package app.pay.handlers;

import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import httpclient.exception.ApiException;
import httpclient.request.observer.ResultObserver;

import top.elmeza.vod.R;
import top.elmeza.vod.bean.BaseResult;
import top.elmeza.vod.bean.PayTipBean;
import top.elmeza.vod.ui.pay.PayFragment;

public final class PayFragmentTipCallback extends ResultObserver<PayTipBean> {
    public final PayFragment fragment;

    public PayFragmentTipCallback(PayFragment payFragment) {
        super(false, 1, null);
        this.fragment = payFragment;
    }

    @Override
    public void onError(@NotNull ApiException e) {
    }

    @Override
    public void onSuccess(@NotNull PayTipBean payTipBean) {
    }

    @Override
    public void onNext(@NotNull BaseResult<PayTipBean> result) {
        // On an unsuccessful result nothing changes: the tip text and the online-pay click handler
        // keep their previous state.
        if (result.isSuccess()) {
            // Shows the result's message as the tip text, then wires the online-pay view to open
            // the URL held in the result's data.
            TextView textView = (TextView)this.fragment.findCachedViewById(R.id.tvHit);
            textView.setText(result.getMsg());
            ((TextView)this.fragment.findCachedViewById(R.id.tvOnlinePay)).setOnClickListener(new PayTipOpenClickListener(result));
        }
    }
}
