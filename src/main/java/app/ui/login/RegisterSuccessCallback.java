/*
 * Handles a successful registration response by showing a short success toast and returning the
 * user to the login tab; the response string itself is not read.
 */
package app.ui.login;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;

import httpclient.request.observer.LoadingObserver;
import httpclient.exception.ApiException;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.R;
import top.elmeza.vod.ui.login.LoginActivity;

/**
 * 注册成功回调
 */
public final class RegisterSuccessCallback extends LoadingObserver<String> {
    public final LoginActivity activity;

    @Override
    public void onSuccess(@NotNull String data) {
        ToastUtils.showShort(R.string.register_success);
        // getTabAt yields null for an empty TabLayout, hence the check. Otherwise select()
        // triggers the selection listener, which switches the form to login mode.
        TabLayout.Tab tab = ((TabLayout) this.activity._$_findCachedViewById(R.id.tabLayout)).getTabAt(0);
        if (tab != null) {
            tab.select();
        }
    }

    public RegisterSuccessCallback(LoginActivity loginActivity, Context context) {
        super(context, 0, false, false, 14, null);
        this.activity = loginActivity;
    }

    @Override
    public void onError(@NotNull ApiException e) {
    }
}
