/*
 * Sends users who are not logged in to the login screen. Logged-in users see a short "share" toast
 * on the fragment's activity, and then the share activity starts.
 */
package app.ui.playscore;

import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;

import app.vod.core.util.UserSession;

import top.elmeza.vod.ui.login.LoginActivity;
import top.elmeza.vod.ui.share.ShareActivity;
import top.elmeza.vod.ui.user.UserFragment;

public final class ShareClickListener implements View.OnClickListener {
   public final UserFragment fragment;

   public ShareClickListener(UserFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      if (!UserSession.isLoggedIn()) {
         LoginActivity.Companion.start();
      } else {
         Toast.makeText(this.fragment.getActivity(), "分享", Toast.LENGTH_SHORT).show();
         // The activity is started by class alone, so no extras reach the share screen.
         ActivityUtils.startActivity(ShareActivity.class);
      }

   }
}
