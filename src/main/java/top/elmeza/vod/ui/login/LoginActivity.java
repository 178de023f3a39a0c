/*
 * Drives the login and register screen. initView sets up a main-thread Handler and the tabs,
 * initListeners wires the three buttons, and initData asks the server whether phone registration
 * is open. The static methods are what the button and tab listeners and the result callbacks call:
 * login and the two register forms read the text fields and send their requests, and
 * sendVerifyCode starts a once-a-second Timer whose CountdownTask posts ticks to the handler.
 * stopCountdown and onDestroy end the timer, and the handler puts the send button back; the timer
 * field, guarded by the activity's lock, shows whether a countdown is running.
 */
package top.elmeza.vod.ui.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.Timer;

import app.api.VodApiService;
import app.ui.login.CloseClickListener;
import app.ui.login.CountdownTask;
import app.ui.login.LoginSuccessCallback;
import app.ui.login.LoginTabListener;
import app.ui.login.OpenRegisterCallback;
import app.ui.login.RegisterDoneCallback;
import app.ui.login.RegisterSuccessCallback;
import app.ui.login.SendCodeClickListener;
import app.ui.login.SubmitClickListener;
import app.ui.login.VerifyCodeCallback;
import app.vod.core.util.ServiceFactory;
import httpclient.request.RequestExecutor;
import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;

/**
 * Login (tab 0) and register (tab 1). Registration by phone code is used while the server has it
 * open; the send button then counts down the seconds until another code may be asked for.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Both this object and LoginNavigator only forward to start().
     */
    public static final Companion Companion = new Companion();

    private static final int COUNTDOWN_SECONDS = 60;
    /**
     * The message codes the handler tells apart: COUNTDOWN_WHAT carries the seconds left in arg1,
     * and COUNTDOWN_END restores the button.
     */
    private static final int COUNTDOWN_WHAT = 1;
    private static final int COUNTDOWN_END = 2;

    /**
     * volatile because it is set here on the main thread and read and written through the
     * accessors by CountdownTask on the Timer's own thread.
     */
    private volatile int countdown;
    private int tabPosition;
    private boolean openRegister;
    /**
     * Non-null exactly while a countdown runs; it is read and changed only inside synchronized
     * (activity).
     */
    private Timer timer;
    private Handler handler;

    public static void start() {
        ActivityUtils.startActivity(LoginActivity.class);
    }

    public static final class Companion {
        public void start() {
            LoginActivity.start();
        }
    }

    public static final class LoginNavigator {
        public static void start() {
            LoginActivity.start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // The handler runs showCountdown on the main thread, so timer ticks from the Timer thread
        // can change the button only by posting to it.
        handler = new Handler(Looper.getMainLooper(), this::showCountdown);
        TabLayout tabLayout = (TabLayout) _$_findCachedViewById(R.id.tabLayout);
        // The listener is added before the tabs, so it also hears the selection TabLayout makes of
        // the first tab as it is added.
        tabLayout.addOnTabSelectedListener(new LoginTabListener(this));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.login));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.register));
    }

    @Override
    protected void initListeners() {
        _$_findCachedViewById(R.id.btn_login).setOnClickListener(new SubmitClickListener(this));
        _$_findCachedViewById(R.id.tv_send).setOnClickListener(new SendCodeClickListener(this));
        _$_findCachedViewById(R.id.iv_close).setOnClickListener(new CloseClickListener(this));
    }

    @Override
    protected void initData() {
        RequestExecutor.execute(this, service().getPhoneRegConfig(), new OpenRegisterCallback(this, this));
    }

    @Override
    protected void onDestroy() {
        // stopCountdown posts COUNTDOWN_END while the handler still exists; the next line then
        // drops that message and any pending ticks, and clearing the field makes later
        // stopCountdown calls skip posting.
        stopCountdown(this);
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }

    public static int getCountdown(LoginActivity activity) {
        return activity.countdown;
    }

    public static void setCountdown(LoginActivity activity, int countdown) {
        activity.countdown = countdown;
    }

    public static Handler getHandler(LoginActivity activity) {
        return activity.handler;
    }

    public static int getCountdownWhat(LoginActivity activity) {
        return COUNTDOWN_WHAT;
    }

    /** Cancels the timer; the send button gets its text back on the main thread. */
    public static void stopCountdown(LoginActivity activity) {
        // The lock makes the null check and the cancel one step, so a stop and a send running at
        // the same time cannot both act on the same timer.
        synchronized (activity) {
            if (activity.timer != null) {
                activity.timer.cancel();
                activity.timer = null;
            }
        }
        Handler handler = activity.handler;
        if (handler != null) {
            handler.sendEmptyMessage(COUNTDOWN_END);
        }
    }

    public static void setTabPosition(LoginActivity activity, int position) {
        activity.tabPosition = position;
    }

    public static int getTabPosition(LoginActivity activity) {
        return activity.tabPosition;
    }

    public static boolean isOpenRegister(LoginActivity activity) {
        return activity.openRegister;
    }

    public static void setOpenRegister(LoginActivity activity, boolean openRegister) {
        activity.openRegister = openRegister;
    }

    /** Asks for a code for the phone in the user field and counts down until the next may be sent. */
    public static void sendVerifyCode(LoginActivity activity) {
        // A second tap while a timer is set returns here and sends no second code.
        synchronized (activity) {
            if (activity.timer != null) {
                return;
            }
            activity.countdown = COUNTDOWN_SECONDS;
            activity.timer = new Timer();
            // The first tick comes after one second and then every second; the text is set to 60s
            // below so the button shows the full count before that first tick.
            activity.timer.schedule(new CountdownTask(activity), 1000, 1000);
        }
        TextView send = (TextView) activity._$_findCachedViewById(R.id.tv_send);
        send.setEnabled(false);
        send.setText(COUNTDOWN_SECONDS + "s");
        // The code is asked for the number typed in the user field, with "phone" as its type; the
        // countdown starts whether or not the request succeeds.
        RequestExecutor.execute(activity, service().sendVerifyCode(text(activity, R.id.et_user), "phone"),
                new VerifyCodeCallback(activity, activity));
    }

    public static void login(LoginActivity activity) {
        RequestExecutor.execute(activity, service().login(text(activity, R.id.et_user), text(activity, R.id.et_pwd)),
                new LoginSuccessCallback(activity, activity));
    }

    public static void registerWithCode(LoginActivity activity) {
        RequestExecutor.execute(activity, service().registerByCode(text(activity, R.id.et_user),
                text(activity, R.id.et_pwd), text(activity, R.id.et_verify), "phone"),
                new RegisterDoneCallback(activity, activity));
    }

    public static void register(LoginActivity activity) {
        // The password is sent twice, from et_pwd and et_pwd2; this form sends no code.
        RequestExecutor.execute(activity, service().register(text(activity, R.id.et_user),
                text(activity, R.id.et_pwd), text(activity, R.id.et_pwd2)),
                new RegisterSuccessCallback(activity, activity));
    }

    private boolean showCountdown(Message message) {
        TextView send = (TextView) _$_findCachedViewById(R.id.tv_send);
        if (message.what == COUNTDOWN_WHAT) {
            // For example, arg1 of 59 shows "59s".
            send.setText(message.arg1 + "s");
        } else {
            // Any message other than a tick, including COUNTDOWN_END, enables the button and puts
            // back its send text.
            send.setEnabled(true);
            send.setText(R.string.send_code);
        }
        return true;
    }

    private static String text(LoginActivity activity, int id) {
        // Reads the field's current text each time it is called.
        return ((EditText) activity._$_findCachedViewById(id)).getText().toString();
    }

    private static VodApiService service() {
        return ServiceFactory.create(VodApiService.class);
    }
}
