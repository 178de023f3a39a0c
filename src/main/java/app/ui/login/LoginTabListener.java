/*
 * Switches the login form between login mode (tab 0) and register mode (tab 1) when a TabLayout
 * tab is selected. It records the chosen position in LoginActivity, where SubmitClickListener and
 * OpenRegisterCallback read it later. It also relabels the submit button and tip text and shows or
 * hides the verification code field with its send button. In register mode those two views appear
 * only when LoginActivity's open-register flag is set, and unselect or reselect events change
 * nothing.
 */
package app.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.tabs.TabLayout;

import org.jetbrains.annotations.Nullable;

import top.elmeza.vod.R;
import top.elmeza.vod.ui.login.LoginActivity;

/**
 * TabLayout点击监听回调
 */
public final class LoginTabListener implements TabLayout.OnTabSelectedListener {
    public final LoginActivity activity;

    @Override
    public void onTabSelected(@Nullable TabLayout.Tab tab) {
        // A null tab is treated as position 0, so the form falls back to login mode.
        int position;
        if (tab != null) {
            position = tab.getPosition();
        } else {
            position = 0;
        }
        // Positions other than 0 and 1 fall through both branches and leave the stored position
        // and the views as they were.
        if (position == 0) {
            LoginActivity.setTabPosition(this.activity, 0);
            Button button = (Button) this.activity._$_findCachedViewById(R.id.btn_login);
            button.setText(StringUtils.getString(R.string.login));
            TextView textView = (TextView) this.activity._$_findCachedViewById(R.id.tv_login_tip);
            textView.setText(StringUtils.getString(R.string.login_hit));
            EditText editText = (EditText) this.activity._$_findCachedViewById(R.id.et_verify);
            // The login form never needs the code field or the send button.
            editText.setVisibility(View.GONE);
            TextView textView2 = (TextView) this.activity._$_findCachedViewById(R.id.tv_send);
            textView2.setVisibility(View.GONE);
        } else if (position == 1) {
            LoginActivity.setTabPosition(this.activity, 1);
            Button button2 = (Button) this.activity._$_findCachedViewById(R.id.btn_login);
            button2.setText(StringUtils.getString(R.string.register));
            TextView textView3 = (TextView) this.activity._$_findCachedViewById(R.id.tv_login_tip);
            textView3.setText(StringUtils.getString(R.string.register_hit));
            // The flag is set by OpenRegisterCallback; while it is false the register tab hides
            // the code views just as login mode does.
            if (LoginActivity.isOpenRegister(this.activity)) {
                EditText editText2 = (EditText) this.activity._$_findCachedViewById(R.id.et_verify);
                editText2.setVisibility(View.VISIBLE);
                TextView textView4 = (TextView) this.activity._$_findCachedViewById(R.id.tv_send);
                textView4.setVisibility(View.VISIBLE);
                return;
            }
            EditText editText3 = (EditText) this.activity._$_findCachedViewById(R.id.et_verify);
            editText3.setVisibility(View.GONE);
            TextView textView5 = (TextView) this.activity._$_findCachedViewById(R.id.tv_send);
            textView5.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabUnselected(@Nullable TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(@Nullable TabLayout.Tab tab) {
    }

    public LoginTabListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
}
