/*
 * Shared click handler that sends a guest to the login screen and a signed-in user to account
 * settings.
 */
package app.ui.playscore;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;

import app.vod.core.util.UserSession;

import top.elmeza.vod.ui.account.AccountSettingActivity;
import top.elmeza.vod.ui.login.LoginActivity;

public final class AccountSettingClickListener implements View.OnClickListener {
    /**
     * One instance can serve every view because the listener keeps no state.
     */
    public static final AccountSettingClickListener INSTANCE = new AccountSettingClickListener();

    public final void onClick(View it) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.Companion.start();
        } else {
            ActivityUtils.startActivity(AccountSettingActivity.class);
        }
    }
}
