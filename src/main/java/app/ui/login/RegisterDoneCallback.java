/*
 * After a successful registration request, shows a short success toast and switches the form back
 * to the login tab.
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
     * 注册完成回调
     */
    public final class RegisterDoneCallback extends LoadingObserver<String> {
        public final LoginActivity activity;

        @Override
        public void onSuccess(@NotNull String data) {
            ToastUtils.showShort(R.string.register_success);
            // Selecting tab 0 lets an attached tab listener such as LoginTabListener restore the
            // login labels. getTabAt returns null when there is no tab at index 0, and in that
            // case the switch is skipped.
            TabLayout.Tab tab = ((TabLayout) this.activity._$_findCachedViewById(R.id.tabLayout)).getTabAt(0);
            if (tab != null) {
                tab.select();
            }
        }

        public RegisterDoneCallback(LoginActivity loginActivity, Context context) {
            super(context, 0, false, false, 14, null);
            this.activity = loginActivity;
        }

        @Override
        public void onError(@NotNull ApiException e) {
        }
    }
