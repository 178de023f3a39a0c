/*
 * Reports the result of a verification code request with a short toast on success. On failure it
 * calls LoginActivity.stopCountdown, the same step CountdownTask takes when its count runs out.
 */
package app.ui.login;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;

import httpclient.request.observer.LoadingObserver;
import httpclient.exception.ApiException;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.R;
import top.elmeza.vod.ui.login.LoginActivity;

    /**
     * 验证码回调
     */
    public final class VerifyCodeCallback extends LoadingObserver<String> {
        public final LoginActivity activity;

        @Override
        public void onSuccess(@NotNull String data) {
            ToastUtils.showShort(R.string.verify_code_success);
        }

        public VerifyCodeCallback(LoginActivity loginActivity, Context context) {
            super(context, 0, false, false, 14, null);
            this.activity = loginActivity;
        }

        @Override
        public void onError(@NotNull ApiException e) {
            // CountdownTask stops only once the count reaches 1, so without this call the
            // countdown would keep running after a failed request.
            LoginActivity.stopCountdown(this.activity);
        }
    }
