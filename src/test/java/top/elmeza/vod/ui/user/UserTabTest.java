/*
 * Drives the launcher's user tab under Robolectric, one fresh account per test. logIn registers
 * and logs in that account through VodApiService before each test. tab() then builds MainActivity,
 * selects the user tab and waits for the header. Each click is checked by the intent it starts
 * (read with next()), the rows its lists show (read with row()) or the toast it raises. Screens
 * are built from the popped intent with open(), so every started intent must be read before the
 * next start. Only the launcher's controller is torn down after each test.
 */
package top.elmeza.vod.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import app.api.VodApiService;
import cn.mahua.av.play.AvVideoView;
import app.vod.core.util.ServiceFactory;
import top.elmeza.vod.App;
import top.elmeza.vod.AppTestBase;
import top.elmeza.vod.R;
import top.elmeza.vod.bean.LoginBean;
import top.elmeza.vod.pic.PicActivity;
import top.elmeza.vod.ui.account.AccountSettingActivity;
import top.elmeza.vod.ui.collection.CollectionActivity;
import top.elmeza.vod.ui.down.AllDownloadActivity;
import top.elmeza.vod.ui.expand.ExpandCenterActivity;
import top.elmeza.vod.ui.expand.MyExpandActivity;
import top.elmeza.vod.ui.home.MainActivity;
import top.elmeza.vod.ui.home.RankTest;
import top.elmeza.vod.ui.login.LoginActivity;
import top.elmeza.vod.ui.notice.MessageCenterActivity;
import top.elmeza.vod.ui.notice.MessageDetailActivity;
import top.elmeza.vod.ui.pay.PayActivity;
import top.elmeza.vod.ui.play.NewPlayActivity;
import top.elmeza.vod.ui.score.PlayScoreActivity;
import top.elmeza.vod.ui.share.ShareActivity;
import top.elmeza.vod.ui.task.MainActivity33;
import top.elmeza.vod.ui.task.TaskActivity;
import top.elmeza.vod.ui.task.TaskActivity2;
import top.elmeza.vod.ui.widget.AppUpdateDialog;
import top.elmeza.vod.ui.widget.NoticeDialog;
import top.elmeza.vod.ui.widget.NoticeDialog2;
import top.elmeza.vod.ui.withdraw.GoldWithdrawActivity;

/** The user tab of the launcher and the screens it opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UserTabTest extends AppTestBase {

    /**
     * Static so the count survives JUnit's new instance per test; with nanoTime it keeps every
     * registered name distinct within a run.
     */
    private static int accounts;
    /**
     * Calls on this service are blocked on with blockingFirst, so server state is in place before
     * any screen loads.
     */
    private final VodApiService api = ServiceFactory.create(VodApiService.class);
    private String name;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void logIn() {
        // The third test of a run, for example, registers "user3" followed by the nanoTime digits.
        name = "user" + (++accounts) + System.nanoTime();
        // Register must come before login. Tests that need another account log out or log in again
        // after this has run.
        api.register(name, "pw", "pw").blockingFirst();
        api.login(name, "pw").blockingFirst();
    }

    @After
    public void close() {
        // Null when a test never launched the launcher, as in the picture screen test.
        if (controller != null) {
            // Walks the launcher down its lifecycle in order so the next test starts from a new
            // one.
            controller.pause().stop().destroy();
        }
    }

    private void launch() {
        // setup() takes the activity through create, start, resume and making it visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /** The launcher on the user tab; when logged in, once the user's info has come. */
    private void tab(boolean loggedIn) {
        launch();
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(2).select();
        // Waits for ll_user to exist and for its visibility to equal loggedIn. For true this waits
        // until the user's info has filled the header; for false, until the logged-out state hides
        // it.
        await(() -> main.findViewById(R.id.ll_user) != null && main.findViewById(R.id.ll_user).isShown() == loggedIn);
    }

    /** An app that takes VIEW links of this scheme, as a device has. */
    private static void install(String app, String scheme) {
        // install("browser", "https") gives the component browser/browser.View.
        ComponentName component = new ComponentName(app, app + ".View");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(component);
        // Implicit starts resolve only to activities whose filter has the DEFAULT category, so
        // without both the action and the category the click would find no handler.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        packages.addIntentFilterForActivity(component, filter);
    }

    /** Half of the video watched, as the player's play log records it. */
    private void watched(int vod) {
        // Only the vod id varies; the fourth argument, "50", is what the history row shows as
        // 已看50%.
        api.addViewLog(String.valueOf(vod), "1", "1", "50", "0", "1000", "0").blockingFirst();
    }

    private static Intent next() {
        // Pops one intent from the application's queue of started activities, or gives null when
        // none is left. Each call consumes it, so a later check sees only later starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // Consumes the next started intent and builds the screen from it, so its extras, such as
        // vod_id or type, reach the screen.
        return Robolectric.buildActivity(screen, next()).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Row position of the list once it holds count rows (some, for count 0). */
    private static View row(Activity a, int list, int count, int position) {
        RecyclerView rows = a.findViewById(list);
        // With count 0 any non-empty adapter is enough; otherwise the item count must match
        // exactly, e.g. 2 after a delete from 3.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0
                && (count == 0 || rows.getAdapter().getItemCount() == count));
        // Lets posted layout and binding run so the view holder exists;
        // findViewHolderForAdapterPosition would otherwise give null.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(int id) {
        main.findViewById(id).performClick();
    }

    @Test
    public void theHeaderShowsTheUserAndReloadsOnLoginBean() {
        tab(true);
        assertEquals(name, text(main, R.id.tv_nick_name));
        assertEquals("积分：0", text(main, R.id.tv_points));
        // Earns points on the server only; the header still shows 0 until the LoginBean event
        // makes it reload, going from 积分：0 to 积分：5.
        api.shareScore().blockingFirst();
        EventBus.getDefault().post(new LoginBean());
        await(() -> "积分：5".equals(text(main, R.id.tv_points)));
    }

    @Test
    public void loggedOutTheEntriesOpenLogin() {
        // Logs out first so tab(false) waits for the header to be hidden.
        api.logout().blockingFirst();
        tab(false);
        for (int id : new int[]{R.id.tv_login, R.id.tv_sign, R.id.tv_account_setting, R.id.tv_pay_center, R.id.tv_vip,
                R.id.tv_withdraw, R.id.tv_task, R.id.tv_share, R.id.tv_expand_center, R.id.tv_my_expand,
                R.id.tv_message, R.id.tv_history_all}) {
            click(id);
            // next() pops this click's intent, so each loop pass checks only the entry just
            // clicked.
            assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void loggedInTheEntriesOpenTheirScreens() {
        tab(true);
        Object[][] entries = {{R.id.tv_account_setting, AccountSettingActivity.class}, {R.id.tv_withdraw, GoldWithdrawActivity.class},
                {R.id.tv_task, TaskActivity2.class}, {R.id.tv_share, ShareActivity.class}, {R.id.tv_expand_center, ExpandCenterActivity.class},
                {R.id.tv_my_expand, MyExpandActivity.class}, {R.id.tv_message, MessageCenterActivity.class},
                {R.id.tv_collection, CollectionActivity.class}, {R.id.tv_download, AllDownloadActivity.class},
                {R.id.tv_pay_center, PayActivity.class}, {R.id.tv_vip, PayActivity.class}};
        for (Object[] entry : entries) {
            click((int) entry[0]);
            Intent started = next();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            // Both pay entries open PayActivity; only tv_vip passes type 1, and the others must
            // carry 0 or no type, since 0 is the default read.
            assertEquals((int) entry[0] == R.id.tv_vip ? 1 : 0, started.getIntExtra("type", 0));
        }
    }

    @Test
    public void theHistoryShowsTenOpensThePlayerAndClearingTheCacheEmptiesTheLocalTable() {
        // Eleven logs against a list capped at 10, newest first, so row 0 is vod 11.
        for (int vod = 1; vod <= 11; vod++) {
            watched(vod);
        }
        tab(true);
        View latest = row(main, R.id.rv_play_score, 10, 0);
        assertEquals("已看50%", text(latest, R.id.tv_desc));
        latest.performClick();
        // The click records the chosen row in App.playScore as well as passing vod_id to the
        // player.
        assertEquals(11, App.playScore.getVodId());
        assertEquals(11, next().getIntExtra("vod_id", 0));
        SQLiteDatabase db = main.openOrCreateDatabase("litepal.db", 0, null);
        // Creates the local table if the app has not yet and adds a row, so the clear has
        // something to delete.
        db.execSQL("CREATE TABLE IF NOT EXISTS playscorebean (id INTEGER PRIMARY KEY, vodname TEXT)");
        db.execSQL("INSERT INTO playscorebean (vodname) VALUES ('x')");
        click(R.id.tv_clear_cache);
        assertEquals("已清除缓存", toast());
        // Clearing the cache emptied the table that had one row.
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "playscorebean"));
        db.close();
        // The tab still shows 10 rows after the clear, so the history comes from the server, not
        // this table.
        row(main, R.id.rv_play_score, 10, 0);
    }

    @Test
    public void theDemoAccountsHistoryOpensTheNewPlayScreenWhereItStopped() {
        // Replaces the fresh account's session; the demo account's history has three rows, the
        // second being 会员短片.
        api.login("demo", "demo123").blockingFirst();
        tab(true);
        View vip = row(main, R.id.rv_play_score, 3, 1);
        assertEquals("会员短片", text(vip, R.id.tv_title));
        vip.performClick();
        Intent started = next();
        assertEquals(NewPlayActivity.class.getName(), started.getComponent().getClassName());
        AvVideoView video = Robolectric.buildActivity(NewPlayActivity.class, started).setup().get().findViewById(R.id.videoView);
        // Playing at 30 s or later shows the player resumed from the recorded position rather than
        // from 0.
        await(() -> video.isPlaying() && video.getCurrentPosition() >= 30_000);
    }

    @Test
    public void theFullHistoryDeletesAndTheTabReloadsOnItsResultAndOnAPlayLog() {
        watched(1);
        watched(2);
        tab(true);
        row(main, R.id.rv_play_score, 2, 0);
        click(R.id.tv_history_all);
        // The full history is started for a result, so it is read from the activity's result
        // queue, not with next().
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        PlayScoreActivity screen = Robolectric.buildActivity(PlayScoreActivity.class, started.intent).setup().get();
        // Deleting row 0 of the two leaves one row, 长街追击.
        row(screen, R.id.rv_list, 2, 0).findViewById(R.id.tv_action).performClick();
        assertEquals("长街追击", text(row(screen, R.id.rv_list, 1, 0), R.id.tv_title));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Robolectric does not hand the result back on its own; receiveResult delivers RESULT_OK
        // so the tab reloads to 1 row.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        row(main, R.id.rv_play_score, 1, 0);
        watched(3);
        // A third log plus this broadcast makes the tab reload from 1 row to 2.
        main.sendBroadcast(new Intent("android.intent.action.AddPlayScore"));
        row(main, R.id.rv_play_score, 2, 0);
    }

    @Test
    public void theGroupChatRowsOpenTheirLinks() {
        tab(true);
        // The group-chat row appears only once the app's configuration has loaded.
        await(() -> main.findViewById(R.id.llPlane).isShown());
        assertEquals("土豆交流群", text(main, R.id.tv_potato));
        // Installed before the click so the https link has an activity to go to.
        install("browser", "https");
        click(R.id.llPlane);
        assertEquals("https://telegram.example/join/vod", next().getDataString());
    }

    @Test
    public void qqServiceOpensTheChatOfTheConfiguredNumberOrSaysQqIsMissing() {
        tab(true);
        // The QQ number is read from App.startBean, so the click must wait for it.
        await(() -> App.startBean != null);
        click(R.id.tv_qq_service);
        // No activity takes mqq links yet, so the app shows this toast instead of starting one.
        assertEquals("未安装QQ!!", toast());
        install("com.tencent.mobileqq", "mqq");
        click(R.id.tv_qq_service);
        // Once an mqq handler exists, the click starts the chat and puts the configured number in
        // the uin parameter.
        assertEquals("12345", next().getData().getQueryParameter("uin"));
    }

    @Test
    public void signInEarnsPointsOnceADay() {
        tab(true);
        click(R.id.tv_sign);
        // One sign-in gives 10 points; a second one the same day only gets the already-signed
        // toast.
        await(() -> "积分：10".equals(text(main, R.id.tv_points)));
        assertEquals("签到成功，获得10积分", toast());
        click(R.id.tv_sign);
        await(() -> "今天已经签到过了".equals(toast()));
    }

    @Test
    public void aMessageOpensItsDetail() {
        tab(true);
        click(R.id.tv_message);
        // Position 1 is the second of the two messages, whose detail is 签到有礼.
        row(open(MessageCenterActivity.class), R.id.rv_list, 2, 1).performClick();
        MessageDetailActivity detail = open(MessageDetailActivity.class);
        await(() -> "签到有礼".equals(text(detail, R.id.tv_title)));
        assertEquals("2024-02-01 09:00", text(detail, R.id.tv_time));
    }

    @Test
    public void aWithdrawIsRecordedAndHoldsTheGold() {
        tab(true);
        click(R.id.tv_sign);
        // Waits for the server to hold the 10 points before a withdrawal is asked for.
        await(() -> server.points(name) == 10);
        click(R.id.tv_withdraw);
        GoldWithdrawActivity screen = open(GoldWithdrawActivity.class);
        await(() -> text(screen, R.id.tvWithdrawHit).startsWith("提现申请"));
        ((EditText) screen.findViewById(R.id.et_num)).setText("4");
        ((EditText) screen.findViewById(R.id.et_account)).setText("a@b.c");
        ((EditText) screen.findViewById(R.id.et_realname)).setText("张三");
        screen.findViewById(R.id.tv_submit).performClick();
        await(() -> "提现申请已提交，等待审核".equals(toast()));
        assertEquals("提现4金币", text(row(screen, R.id.rv_list, 1, 0), R.id.tv_title));
        // 10 points less the 4 withdrawn leaves 6 on the server.
        assertEquals(6, server.points(name));
        ((RecyclerView) screen.findViewById(R.id.rv_list)).scrollBy(0, 1000);
        unreachable(() -> RankTest.pull(screen.findViewById(R.id.refreshLayout), -200));
        // The load of the next page fails inside unreachable, so the page counter must stay at 1.
        await(() -> GoldWithdrawActivity.getPage(screen) == 1); // a page that failed is asked for again
    }

    @Test
    public void theTaskListsShowTheTasksAndMoreTasksOpensTheShareTab() {
        tab(true);
        click(R.id.tv_task);
        TaskActivity2 tasks = open(TaskActivity2.class);
        // Four tasks, the first worth +10.
        assertEquals("+10", text(row(tasks, R.id.rvTask, 4, 0), R.id.tv_num));
        tasks.findViewById(R.id.rl_more_task).performClick();
        assertTrue(tasks.isFinishing());
        // More tasks finishes the task screen and switches the launcher to tab index 1.
        assertEquals(1, ((TabLayout) main.findViewById(R.id.tab_main)).getSelectedTabPosition());
        // Starts TaskActivity through its companion; open() then pops that intent.
        TaskActivity.Companion.start();
        assertEquals("+10分", text(row(open(TaskActivity.class), R.id.rvTask, 4, 0), R.id.item_tv_task_t3));
    }

    @Test
    public void thePromotionCentreShowsTheLevelsAndTheReferredUsers() {
        // Switches to the vip account, whose first referred user, read at the end, is this test's
        // fresh account.
        api.login("vip", "vip123").blockingFirst();
        tab(true);
        click(R.id.tv_expand_center);
        ExpandCenterActivity centre = open(ExpandCenterActivity.class);
        await(() -> text(centre, R.id.tv_level_list).startsWith("推广员：邀请1人，奖励10积分")
                && "VIP会员".equals(text(centre, R.id.tv_expand_group)));
        centre.findViewById(R.id.tv_my_expand).performClick();
        assertEquals(name, text(row(open(MyExpandActivity.class), R.id.rv_list, 0, 0), R.id.tv_title));
    }

    @Test
    public void collectionsPlayOrInEditModeSelectAndDelete() {
        // Two collections, vods 1 and 2; the list shows vod 2 first, as the vod_id checked below
        // proves.
        api.updateUserLog("1", "1", "2").blockingFirst();
        api.updateUserLog("1", "2", "2").blockingFirst();
        tab(true);
        click(R.id.tv_collection);
        CollectionActivity screen = open(CollectionActivity.class);
        row(screen, R.id.rv_list, 2, 0).performClick();
        assertEquals(2, next().getIntExtra("vod_id", 0));
        screen.findViewById(R.id.tv_edit).performClick();
        screen.findViewById(R.id.tvSelect).performClick();
        assertEquals("取消全选", text(screen, R.id.tvSelect));
        // In edit mode a row tap toggles selection. After select-all, this tap deselects one row,
        // so the button reverts to 全选 and one row stays marked for deletion.
        row(screen, R.id.rv_list, 2, 0).performClick();
        assertEquals("全选", text(screen, R.id.tvSelect));
        assertEquals("删除(1)", text(screen, R.id.tv_delete));
        screen.findViewById(R.id.tv_delete).performClick();
        // Deleting the marked row leaves only 笑到最后.
        assertEquals("笑到最后", text(row(screen, R.id.rv_list, 1, 0), R.id.tv_title));
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogAndNoticesLinkTheirAddressAndClose() {
        // A version newer than the app's makes launch show AppUpdateDialog. The finally block
        // restores 1.0 so later tests see no update.
        server.setLatestVersion("9.9");
        try {
            launch();
            await(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(text(update.getWindow().getDecorView(), R.id.tvMsg).contains("修复已知问题"));
            install("browser", "https");
            update.findViewById(R.id.tvUpdate).performClick();
            assertEquals("https://download.example/vod-latest.apk", next().getDataString());
        } finally {
            server.setLatestVersion("1.0");
        }
        new NoticeDialog(main, "今晚维护").show();
        NoticeDialog link = new NoticeDialog(main, "welcome: www.example.com");
        link.show();
        Spanned shown = (Spanned) ((TextView) link.findViewById(R.id.tvNotice)).getText();
        ClickableSpan span = shown.getSpans(0, shown.length(), ClickableSpan.class)[0];
        assertEquals("www.example.com", shown.subSequence(shown.getSpanStart(span), shown.getSpanEnd(span)).toString());
        NoticeDialog2 notice = new NoticeDialog2(main, "维护$今晚");
        notice.show();
        // The $ in the notice text is dropped from what is shown: 维护$今晚 shows as 维护今晚.
        assertEquals("维护今晚", text(notice.getWindow().getDecorView(), R.id.tvNotice));
        notice.findViewById(R.id.tv_close).performClick();
        assertFalse(notice.isShowing());
    }

    @Test
    public void thePictureScreenOpensAPictureAndGoesBack() {
        // Built without the controller field, so close() has nothing to tear down here.
        PicActivity pic = Robolectric.buildActivity(PicActivity.class).setup().get();
        pic.findViewById(R.id.tv_open).performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, next().getAction());
        // Runs the work posted by the open click before the back click is checked.
        ShadowLooper.idleMainLooper();
        pic.findViewById(R.id.iv_back).performClick();
        assertTrue(pic.isFinishing());
        assertTrue(Robolectric.buildActivity(MainActivity33.class).setup().get().findViewById(android.R.id.content).isShown());
    }
}
