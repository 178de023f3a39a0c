/*
 * Handles a successful login request by showing a short success toast, posting a LoginBean on the
 * default EventBus and then finishing LoginActivity.
 */
package app.ui.login;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;

import httpclient.request.observer.LoadingObserver;
import httpclient.exception.ApiException;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.R;
import top.elmeza.vod.bean.LoginBean;
import top.elmeza.vod.ui.login.LoginActivity;

/**
 * 登录成功回调
 */
public final class LoginSuccessCallback extends LoadingObserver<String> {
    public final LoginActivity activity;

    @Override
    public void onSuccess(@NotNull String data) {
        ToastUtils.showShort(R.string.login_success);
        // The event is a freshly built LoginBean, so subscribers learn only that a login happened;
        // the response string passed to onSuccess is not read.
        EventBus.getDefault().post(new LoginBean());
        this.activity.finish();
    }

    public LoginSuccessCallback(LoginActivity loginActivity, Context context) {
        super(context, 0, false, false, 14, null);
        this.activity = loginActivity;
    }

    @Override
    public void onError(@NotNull ApiException e) {
    }
}
