/*
 * Zero-argument function that builds the user list adapter. Each invoke makes a new adapter and
 * attaches an item click listener built with this provider, whose public fragment field leads back
 * to the fragment.
 */
package app.ui.playscore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.ui.user.UserFragment;

public final class UserAdapterProvider extends Lambda<UserFragment.UserAdapter> implements Function0<UserFragment.UserAdapter> {
   public final UserFragment fragment;

   public UserAdapterProvider(UserFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   @NotNull
   public final UserFragment.UserAdapter invoke() {
      UserFragment.UserAdapter adapter = new UserFragment.UserAdapter();
      adapter.setOnItemClickListener(new PlayScoreItemClickListener(this));
      return adapter;
   }
}
