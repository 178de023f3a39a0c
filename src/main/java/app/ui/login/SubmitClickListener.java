/*
 * Routes a submit click to one of three LoginActivity actions, chosen by the stored tab position
 * and the open-register flag.
 */
package app.ui.login;

import android.view.View;

import top.elmeza.vod.ui.login.LoginActivity;

/**
 * 提交表单按钮点击监听回调
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    @Override
    public final void onClick(View view) {
        if (LoginActivity.getTabPosition(this.activity) == 0) {
            LoginActivity.login(this.activity);
        } else if (LoginActivity.isOpenRegister(this.activity)) {
            LoginActivity.registerWithCode(this.activity);
        } else {
            LoginActivity.register(this.activity);
        }
    }

    public SubmitClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
}
