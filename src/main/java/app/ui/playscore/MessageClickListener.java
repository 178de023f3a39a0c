/*
 * Click handler that opens the message center for a signed-in user and the login screen otherwise.
 */
package app.ui.playscore;

import android.content.Intent;
import android.view.View;

import app.vod.core.util.UserSession;

import top.elmeza.vod.ui.login.LoginActivity;
import top.elmeza.vod.ui.notice.MessageCenterActivity;
import top.elmeza.vod.ui.user.UserFragment;

public final class MessageClickListener implements View.OnClickListener {

    public final UserFragment fragment;

    public final void onClick(View it) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.Companion.start();
        } else {
            // The intent is built from the fragment's activity but started through the fragment
            // itself.
            Intent intent = new Intent(this.fragment.getActivity(), MessageCenterActivity.class);
            this.fragment.startActivity(intent);
        }
    }

    public MessageClickListener(UserFragment fragment) {
        this.fragment = fragment;
    }
}
