/*
 * Exercises the login screen's login and registration flows under Robolectric against the test
 * server from AppTestBase. open() sets whether the server offers phone registration, starts the
 * screen the way the app does, and waits until the screen has read that setting. That order
 * matters because the register tab shows or hides the code field and its send button depending on
 * the answer. The tests type into the form, click the shared login/register button, and read the
 * result from toasts, the selected tab, finishing state, the EventBus posts and the server's
 * issued codes.
 */
package top.elmeza.vod.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.VodApiService;
import app.vod.core.util.ServiceFactory;
import top.elmeza.vod.AppTestBase;
import top.elmeza.vod.R;
import top.elmeza.vod.bean.LoginBean;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestBase {


    /** Opens the screen as the app does, and waits for the phone-registration answer. */
    private static LoginActivity open(boolean phoneRegisterOpen) {
        // The server flag is set before the screen starts, so the screen's own query sees it. The
        // await then blocks until the screen has stored the answer.
        server.setPhoneRegisterOpen(phoneRegisterOpen);
        // The companion start launches the activity with no caller activity. The intent it started
        // is taken from the shadow application and built into a live LoginActivity.
        LoginActivity.Companion.start();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        await(() -> LoginActivity.isOpenRegister(activity) == phoneRegisterOpen);
        return activity;
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void registerTab(LoginActivity activity) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
    }

    public static class LoginEvents {
        int count;

        @Subscribe
        public void onLogin(LoginBean event) {
            count++;
        }
    }

    @Test
    public void loginWithTheRightPasswordPostsTheEventClosesAndOutlivesARestart() throws Exception {
        LoginEvents events = new LoginEvents();
        // The subscriber is registered before the click so the post cannot be missed. The finally
        // block unregisters it, so the default bus does not keep it for later tests.
        EventBus.getDefault().register(events);
        try {
            LoginActivity activity = open(false);
            type(activity, R.id.et_user, "demo");
            type(activity, R.id.et_pwd, "demo123");
            activity.findViewById(R.id.btn_login).performClick();
            await(activity::isFinishing);
            assertEquals("登录成功", toast());
            assertEquals(1, events.count);
            // A restart: the network layer's cookies in memory are gone, the preferences are kept.
            Field cookies = ServiceFactory.class.getDeclaredField("COOKIES");
            cookies.setAccessible(true);
            ((Map<?, ?>) cookies.get(null)).clear();
            assertEquals("演示用户", ServiceFactory.create(VodApiService.class).getUserDetail().blockingFirst().getData().getNickName());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheFormStays() {
        LoginActivity activity = open(false);
        type(activity, R.id.et_user, "demo");
        type(activity, R.id.et_pwd, "wrong");
        activity.findViewById(R.id.btn_login).performClick();
        await(() -> toast() != null);
        assertEquals("账号或密码错误", toast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registerByNameWhileCodesAreClosedThenATakenNameIsRefused() {
        LoginActivity activity = open(false);
        registerTab(activity);
        // With phone codes closed, the register tab hides the verify field and relabels the shared
        // button to "注册".
        assertEquals(View.GONE, activity.findViewById(R.id.et_verify).getVisibility());
        assertEquals("注册", ((TextView) activity.findViewById(R.id.btn_login)).getText().toString());
        type(activity, R.id.et_user, "newcomer");
        type(activity, R.id.et_pwd, "pw1");
        type(activity, R.id.et_pwd2, "pw1");
        activity.findViewById(R.id.btn_login).performClick();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // A successful registration sends the form back to tab 0. The toast is read only after
        // that switch.
        await(() -> tabs.getSelectedTabPosition() == 0);
        assertEquals("注册成功", toast());

        // The fields still hold the same name and passwords, so this second registration repeats
        // the now-taken name. The form must stay on tab 1.
        registerTab(activity);
        activity.findViewById(R.id.btn_login).performClick();
        await(() -> "该账号已被注册".equals(toast()));
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void registerByPhoneCodeCountsDownAndTheNewAccountLogsIn() throws Exception {
        LoginActivity activity = open(true);
        registerTab(activity);
        TextView send = activity.findViewById(R.id.tv_send);
        assertEquals(View.VISIBLE, send.getVisibility());
        type(activity, R.id.et_user, "13800000001");
        send.performClick();
        // The countdown text and the disabled state are set at once on click. The await then needs
        // both a code issued by the server and one tick of the countdown.
        assertEquals("60s", send.getText().toString());
        assertFalse(send.isEnabled());
        await(() -> server.lastCode("13800000001") != null && "59s".equals(send.getText().toString()));

        // server.lastCode gives the code the server issued for that number, which is typed in as a
        // user would.
        type(activity, R.id.et_verify, server.lastCode("13800000001"));
        type(activity, R.id.et_pwd, "pw2");
        activity.findViewById(R.id.btn_login).performClick();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        await(() -> tabs.getSelectedTabPosition() == 0);
        assertEquals("注册成功", toast());

        // Back on tab 0, the fields still hold the new number and password, so the same button now
        // logs that account in.
        activity.findViewById(R.id.btn_login).performClick();
        await(activity::isFinishing);
        // Ends the countdown, which started at 60s and would still be ticking after the test.
        LoginActivity.stopCountdown(activity);
    }

    @Test
    public void aRefusedCodeStopsTheCountdown() {
        LoginActivity activity = open(true);
        registerTab(activity);
        TextView send = activity.findViewById(R.id.tv_send);
        // A name that is not a phone number gets the code request refused. The send button must be
        // enabled again with its original label.
        type(activity, R.id.et_user, "demo");
        send.performClick();
        await(() -> send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());
        // Only that some message was shown is checked, not its text.
        assertTrue(toast().length() > 0);
    }
}
