/*
 * Click handler that opens the pay screen for a signed-in user and the login screen for a guest.
 */
package app.ui.playscore;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;

import app.vod.core.util.UserSession;

import top.elmeza.vod.ui.login.LoginActivity;
import top.elmeza.vod.ui.pay.PayActivity;
import top.elmeza.vod.ui.user.UserFragment;

public final class PayClickListener implements View.OnClickListener {

    public final UserFragment fragment;

    @Override
    public final void onClick(View it) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.Companion.start();
        } else {
            Intent intent = new Intent(this.fragment.getActivity(), PayActivity.class);
            intent.putExtra("type", 1);
            // Launched through ActivityUtils, not the fragment; the fragment only supplies the
            // context that the intent is built from.
            ActivityUtils.startActivity(intent);
        }
    }

    public PayClickListener(UserFragment fragment) {
        this.fragment = fragment;
    }
}
