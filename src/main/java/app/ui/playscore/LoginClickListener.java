/*
 * Stateless click handler that always opens the login screen, shared through the single INSTANCE.
 */
package app.ui.playscore;

import android.view.View;

import top.elmeza.vod.ui.login.LoginActivity;

public final  class LoginClickListener implements View.OnClickListener {

    public static final LoginClickListener INSTANCE = new LoginClickListener();

    public final void onClick(View it) {
        LoginActivity.Companion.start();
    }
}
