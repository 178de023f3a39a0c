package app.ui.playscore;

import f.e.a.a.a.a.d_2;
import f.e.a.a.a.c.c.a_2;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import app.vod.main.util.UserSession;

import top.elmeza.vod.bean.UserInfoBean;
import top.elmeza.vod.ui.user.UserFragment;

/**
 * Takes fetched user info and applies it to the fragment. The d_2 override is empty.
 */
public final class UserInfoCallback extends a_2<UserInfoBean> {
   public final UserFragment fragment;

   public UserInfoCallback(UserFragment fragment) {
      super(false, 1, null);
      this.fragment = fragment;
   }

   @Override
   public void a(@NotNull d_2 e) {
   }

   @Override
   public void a(@NotNull UserInfoBean data) {
      // The info is stored on the fragment and in the session first, so that the refresh and
      // EventBus subscribers run after both copies hold the new bean.
      UserFragment.setUserInfo(this.fragment, data);
      UserSession.saveUserInfo(data);
      UserFragment.refreshUi(this.fragment);
      EventBus.getDefault().post(data);
   }
}
