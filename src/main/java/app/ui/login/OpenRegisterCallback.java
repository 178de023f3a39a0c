/*
 * Receives the server's registration status, stores in LoginActivity whether registration with a
 * code is open, and reveals the code field and send button if the register tab is already showing.
 */
package app.ui.login;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import httpclient.request.observer.LoadingObserver;
import httpclient.exception.ApiException;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.R;
import top.elmeza.vod.bean.OpenRegister;
import top.elmeza.vod.ui.login.LoginActivity;

    /**
     * 是否开放注册接口回调
     */
    public final class OpenRegisterCallback extends LoadingObserver<OpenRegister> {
        public final LoginActivity activity;

        @Override
        public void onSuccess(@NotNull OpenRegister openRegister) {
            // Only the exact string "1" counts as open; any other status, including null, stores
            // false.
            LoginActivity.setOpenRegister(this.activity, Intrinsics.areEqual(openRegister.getStatus(), "1"));
            // When tab 0 is showing, nothing changes here; LoginTabListener shows the views later
            // if the register tab is selected. A false status never hides views that are already
            // visible.
            if (LoginActivity.isOpenRegister(this.activity) && LoginActivity.getTabPosition(this.activity) == 1) {
                EditText editText = (EditText) this.activity._$_findCachedViewById(R.id.et_verify);
                editText.setVisibility(View.VISIBLE);
                TextView textView = (TextView) this.activity._$_findCachedViewById(R.id.tv_send);
                textView.setVisibility(View.VISIBLE);
            }
        }

        public OpenRegisterCallback(LoginActivity loginActivity, Context context) {
            super(context, 0, false, false, 14, null);
            this.activity = loginActivity;
        }

        @Override
        public void onError(@NotNull ApiException e) {
        }
    }
