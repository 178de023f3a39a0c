/*
 * Opens the gold withdraw screen for logged-in users and the login screen for everyone else. It
 * holds no state, so one shared INSTANCE can serve every view it is set on.
 */
package app.ui.playscore;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;

import app.vod.core.util.UserSession;

import top.elmeza.vod.ui.login.LoginActivity;
import top.elmeza.vod.ui.withdraw.GoldWithdrawActivity;

public final class GoldWithdrawClickListener implements View.OnClickListener {
   public static final GoldWithdrawClickListener INSTANCE = new GoldWithdrawClickListener();

   @Override
   public final void onClick(View view) {
      if (!UserSession.isLoggedIn()) {
         LoginActivity.Companion.start();
      } else {
         ActivityUtils.startActivity(GoldWithdrawActivity.class);
      }

   }
}
