/*
 * Sends users who are not logged in to the login screen; logged-in users get the expand center
 * activity opened from the fragment's host activity.
 */
package app.ui.playscore;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;

import app.vod.core.util.UserSession;

import top.elmeza.vod.ui.expand.ExpandCenterActivity;
import top.elmeza.vod.ui.login.LoginActivity;
import top.elmeza.vod.ui.user.UserFragment;

public final class ExpandCenterClickListener implements View.OnClickListener {
   public final UserFragment fragment;

   public ExpandCenterClickListener(UserFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      if (!UserSession.isLoggedIn()) {
         LoginActivity.Companion.start();
      } else {
         // The fragment's activity is the Intent's context. No extras are added, so the expand
         // center receives nothing from this screen.
         ActivityUtils.startActivity(new Intent(this.fragment.getActivity(), ExpandCenterActivity.class));
      }

   }
}
