/*
 * Click handler that sends a guest to login and a signed-in user to the play-record screen.
 */
package app.ui.playscore;

import android.content.Intent;
import android.view.View;

import app.vod.core.util.UserSession;

import top.elmeza.vod.ui.login.LoginActivity;
import top.elmeza.vod.ui.score.PlayScoreActivity;
import top.elmeza.vod.ui.user.UserFragment;

public final class PlayScoreClickListener implements View.OnClickListener {

    public final UserFragment fragment;

    public final void onClick(View it) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.Companion.start();
        } else {
            Intent intent = new Intent(this.fragment.getActivity(), PlayScoreActivity.class);
            // Request code 2 lets the fragment's onActivityResult tell this screen's result apart
            // from others it starts.
            this.fragment.startActivityForResult(intent, 2);
        }
    }

    public PlayScoreClickListener(UserFragment fragment) {
        this.fragment = fragment;
    }
}
