/*
 * Click handler for the send-code button that asks LoginActivity to send a verification code; the
 * clicked view itself is not used.
 */
package app.ui.login;

import android.view.View;

import top.elmeza.vod.ui.login.LoginActivity;

    /**
     * 发送验证码按钮点击监听回调
     */
    public final class SendCodeClickListener implements View.OnClickListener {
        public final LoginActivity activity;

        @Override
        public final void onClick(View view) {
            LoginActivity.sendVerifyCode(this.activity);
        }

        public SendCodeClickListener(LoginActivity loginActivity) {
            this.activity = loginActivity;
        }
    }
