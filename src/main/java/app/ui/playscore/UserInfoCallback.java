/*
 * Applies fetched user info in a fixed order: the fragment and the session store are updated
 * before refreshUi runs, and the bean is then posted on the default EventBus to subscribers of
 * that type.
 */
package app.ui.playscore;

import httpclient.exception.ApiException;
import httpclient.request.observer.ResultObserver;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import app.vod.core.util.UserSession;

import top.elmeza.vod.bean.UserInfoBean;
import top.elmeza.vod.ui.user.UserFragment;

/**
 * Takes fetched user info and applies it to the fragment. The onError override is empty.
 */
public final class UserInfoCallback extends ResultObserver<UserInfoBean> {
   public final UserFragment fragment;

   public UserInfoCallback(UserFragment fragment) {
      super(false, 1, null);
      this.fragment = fragment;
   }

   @Override
   public void onError(@NotNull ApiException e) {
   }

   @Override
   public void onSuccess(@NotNull UserInfoBean data) {
      UserFragment.setUserInfo(this.fragment, data);
      UserSession.setUserInfo(data);
      UserFragment.refreshUi(this.fragment);
      // The post comes after both stores are updated, so subscribers find the session already
      // holding this info.
      EventBus.getDefault().post(data);
   }
}
