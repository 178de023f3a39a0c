/*
 * Handles the response to an agent change made from the VIP fragment, observed through a loading
 * observer built on the given context. On success it shows the returned message as a short toast
 * and posts a LoginBean event. onError does nothing.
 */
package app.pay.handlers;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import httpclient.exception.ApiException;
import httpclient.request.observer.LoadingObserver;

import top.elmeza.vod.bean.ChangeAgentsBean;
import top.elmeza.vod.bean.LoginBean;
import top.elmeza.vod.ui.pay.VipFragment;

public final class VipFragmentAgentChangeCallback extends LoadingObserver<ChangeAgentsBean> {
    public final VipFragment fragment;

    public VipFragmentAgentChangeCallback(VipFragment vipFragment, Context context) {
        super(context, 0, false, false, 14, null);
        this.fragment = vipFragment;
    }

    @Override
    public void onError(@NotNull ApiException e) {
    }

    @Override
    public void onSuccess(@NotNull ChangeAgentsBean changeAgentsBean) {
        ToastUtils.showShort(changeAgentsBean.getMsg());
        // Posted after the toast, so any subscriber to LoginBean on the default bus is notified of
        // the change.
        EventBus.getDefault().post(new LoginBean());
    }
}
