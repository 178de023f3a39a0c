/*
 * Click handler that routes a guest to login and a signed-in user to the expand screen.
 */
package app.ui.playscore;

import android.content.Intent;
import android.view.View;

import app.vod.core.util.UserSession;

import top.elmeza.vod.ui.expand.MyExpandActivity;
import top.elmeza.vod.ui.login.LoginActivity;
import top.elmeza.vod.ui.user.UserFragment;

public final  class ExpandClickListener implements View.OnClickListener {
    public final UserFragment fragment;

    public final void onClick(View it) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.Companion.start();
        } else {
            Intent intent = new Intent(fragment.getActivity(), MyExpandActivity.class);
            // Started through the fragment, while getActivity above only supplies the context that
            // the intent is built from.
            fragment.startActivity(intent);
        }
    }

    public ExpandClickListener(UserFragment fragment) {
        this.fragment = fragment;
    }
}
