/*
 * Handles the sign-in request result. An error shows the API message as a toast; success shows a
 * points message and then reloads the fragment's user info.
 */
package app.ui.playscore;

import com.blankj.utilcode.util.ToastUtils;

import httpclient.exception.ApiException;
import httpclient.request.observer.ResultObserver;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.R;
import top.elmeza.vod.bean.GetScoreBean;
import top.elmeza.vod.bean.LoginBean;
import top.elmeza.vod.ui.user.UserFragment;

public final class SignInCallback extends ResultObserver<GetScoreBean> {
   public final UserFragment fragment;

   public SignInCallback(UserFragment fragment) {
      super(false, 1, null);
      this.fragment = fragment;
   }

   @Override
   public void onError(@NotNull ApiException e) {
      ToastUtils.showShort(e.getErrorMsg(), new Object[0]);
   }

   @Override
   public void onSuccess(@NotNull GetScoreBean data) {
      // The score is compared as text, so only exactly "0" shows the plain success string. Any
      // other value, such as "5", is put into the message as "got 5 points".
      if ("0".equals(data.getScore())) {
         ToastUtils.showShort(R.string.sign_success);
      } else {
         ToastUtils.showShort("签到成功，获得" + data.getScore() + "积分", new Object[0]);
      }

      UserFragment.loadUserInfo$default(this.fragment, (LoginBean)null, 1, (Object)null);
   }
}
