package app.ui.playscore;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;

import app.vod.core.util.UserSession;

import top.elmeza.vod.ui.login.LoginActivity;
import top.elmeza.vod.ui.pay.PayActivity;
import top.elmeza.vod.ui.user.UserFragment;

/**
 * Like PayClickListener, but logged-in users reach the pay screen with extra "type" set to 0
 * (PayClickListener sets 1). The two are separate classes, so a change to one does not reach the other.
 */
public final class PayCenterClickListener implements View.OnClickListener {
   public final UserFragment fragment;

   public PayCenterClickListener(UserFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      if (!UserSession.isLoggedIn()) {
         LoginActivity.Companion.start();
      } else {
         Intent intent = new Intent(this.fragment.getActivity(), PayActivity.class);
         intent.putExtra("type", 0);
         ActivityUtils.startActivity(intent);
      }

   }
}
