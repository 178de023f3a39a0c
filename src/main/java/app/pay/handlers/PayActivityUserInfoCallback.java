/*
 * Handles the user-info response for the pay screen. On success it stores the returned user in the
 * shared session, then asks the activity to refresh its user display. onError does nothing.
 */
package app.pay.handlers;

import org.jetbrains.annotations.NotNull;

import app.vod.core.util.UserSession;

import httpclient.exception.ApiException;
import httpclient.request.observer.ResultObserver;

import top.elmeza.vod.bean.UserInfoBean;
import top.elmeza.vod.ui.pay.PayActivity;

public final class PayActivityUserInfoCallback extends ResultObserver<UserInfoBean> {
    public final PayActivity activity;

    public PayActivityUserInfoCallback(PayActivity payActivity) {
        super(false, 1, null);
        this.activity = payActivity;
    }

    @Override
    public void onError(@NotNull ApiException e) {
    }

    @Override
    public void onSuccess(@NotNull UserInfoBean userInfoBean) {
        UserSession.setUserInfo(userInfoBean);
        // Runs after the session is updated, so any session read during the refresh sees the new
        // user.
        PayActivity.updateUserInfo(this.activity);
    }
}
