/*
 * Handler through which messages trigger a refresh of the user fragment's views. The no-argument
 * Handler constructor binds it to the Looper of the thread that creates it.
 */
package app.ui.playscore;

import android.os.Handler;
import android.os.Message;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.ui.user.UserFragment;

public final class UserFragmentHandler extends Handler {
   public final UserFragment fragment;

   public UserFragmentHandler(UserFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void handleMessage(@NotNull Message msg) {
      super.handleMessage(msg);
      // Message 1 asks the fragment to refresh its views
      if (msg.what == 1) {
         UserFragment.refreshUi(this.fragment);
      }

   }
}
