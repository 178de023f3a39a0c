/*
 * Runs the fragment's user action for logged-in users. Anyone else is sent to the login screen,
 * and the action does not run.
 */
package app.ui.playscore;

import android.view.View;

import app.vod.core.util.UserSession;

import top.elmeza.vod.ui.login.LoginActivity;
import top.elmeza.vod.ui.user.UserFragment;

public final class UserActionClickListener implements View.OnClickListener {
   public final UserFragment fragment;

   public UserActionClickListener(UserFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      if (!UserSession.isLoggedIn()) {
         LoginActivity.Companion.start();
      } else {
         UserFragment.performUserAction(fragment);
      }

   }
}
