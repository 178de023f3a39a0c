/*
 * Closes the login screen by finishing the given LoginActivity whenever the view this listener is
 * attached to is clicked.
 */
package app.ui.login;

import android.view.View;

import top.elmeza.vod.ui.login.LoginActivity;

/**
 * 关闭按钮点击监听回调
 */
public final class CloseClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public CloseClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
}
