/*
 * Exercises the play screen under Robolectric against the test server. It covers opening from the
 * watch history, resume, trial limits, sources, episodes, definitions, danmaku and points. Before
 * each test, loggedOut() clears the resume entry and any session both on the server and locally,
 * and tests that need a user call logIn() for a new account. open() starts the screen through a
 * headless history fragment, awaitPlaying waits on both the playing state and the file, pick
 * clicks an entry in the latest picker dialog, and idle advances the main looper's clock for
 * timer-driven behaviour. Some tests run the screen's tasks and listeners directly on it.
 */
package top.elmeza.vod.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ad.bridge.AdManager;
import adstandin.StandInAd;
import app.api.VodApiService;
import app.ui.play.AutoTimerTask;
import app.ui.play.ItemListHost;
import app.ui.play.PlayStateListener;
import app.ui.play.PlayUrlTask;
import app.ui.play.VideoUrlLoader;
import app.url.UrlUtils;
import app.vod.core.util.ServiceFactory;
import app.vod.core.util.UserSession;
import cn.mahua.av.CheckVodTrySeeBean;
import cn.mahua.av.play.AvVideoView;
import top.elmeza.vod.App;
import top.elmeza.vod.AppTestBase;
import top.elmeza.vod.R;
import kotlin.jvm.internal.Ref;
import top.elmeza.vod.bean.PlayScoreBean;
import top.elmeza.vod.ui.widget.HitDialog;

@RunWith(RobolectricTestRunner.class)
public class NewPlayActivityTest extends AppTestBase {

    /**
     * Combined with nanoTime, this gives every account name in the run a unique value.
     */
    private static int accounts;

    @Before
    public void loggedOut() {
        // The server keeps its session between tests, so logging out there as well as clearing
        // UserSession makes each test start anonymous.
        App.playScore = null;
        ServiceFactory.create(VodApiService.class).logout().blockingFirst();
        UserSession.setUserInfo(null);
    }

    /** A new account, logged in as the login screen leaves it. */
    static String logIn() {
        VodApiService api = ServiceFactory.create(VodApiService.class);
        String name = "viewer" + (++accounts) + System.nanoTime();
        api.register(name, "pw", "pw").blockingFirst();
        api.login(name, "pw").blockingFirst();
        UserSession.setUserInfo(api.getUserDetail().blockingFirst().getData());
        return name;
    }

    /** Opens the play screen as the watch history does. */
    static NewPlayActivity open(int vodId) {
        // A bare FragmentActivity hosts a view-less fragment, so PlayActivity.launch can start
        // from a fragment the way the history does. The intent it started is then built into
        // NewPlayActivity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "history").commitNow();
        PlayActivity.launch(fragment, vodId);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(NewPlayActivity.class, started).setup().get();
    }

    static AvVideoView video(NewPlayActivity a) {
        return a.findViewById(R.id.videoView);
    }

    static void awaitPlaying(NewPlayActivity a, String file) {
        // Both conditions are needed, because right after a switch the old file may still be
        // playing.
        await(() -> video(a).isPlaying() && video(a).getUrl().endsWith(file));
    }

    static String text(NewPlayActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks an entry of the picker the last click opened. */
    static void pick(int position) {
        // The picker's list is measured and laid out by hand at 800 by 800. Without that,
        // findViewHolderForAdapterPosition would have no bound holders to return.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_picker);
        int size = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 800, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void idle(int seconds) {
        // Moves the main looper's clock forward, running each delayed task that falls due within
        // the period.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void theHistoryOpensTheDetailPlaysTheFirstEpisodeAndShowsTheAnnouncement() {
        // The hit count is read before opening, and the single open must add exactly 1.
        int hits = server.hits(101);
        NewPlayActivity a = open(101);
        awaitPlaying(a, "/media/ep1.mp4");
        // 300_000 ms is the five-minute length of the first episode.
        assertEquals(300_000, video(a).getDuration());
        assertEquals("第1集", text(a, R.id.tv_av_selected));
        assertEquals(hits + 1, server.hits(101));
        await(() -> text(a, R.id.tv_av_announcement).startsWith("欢迎使用"));
    }

    @Test
    public void aVideoWithoutAddressesSaysSoAndCloses() {
        NewPlayActivity a = open(103);
        await(() -> ShadowDialog.getLatestDialog() instanceof HitDialog);
        assertEquals("无播放地址，联系客服添加",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_hit_message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_hit_ok).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aHistoryEntryResumesItsEpisodeAtItsPlace() {
        PlayScoreBean entry = new PlayScoreBean();
        entry.setUrlIndex(1);
        entry.setCurProgress(30_000);
        // App.playScore is the resume entry the screen reads. urlIndex 1 picks the second episode,
        // ep2.m3u8, and curProgress 30_000 starts it at 30 s.
        App.playScore = entry;
        NewPlayActivity a = open(101);
        awaitPlaying(a, "/media/ep2.m3u8");
        assertTrue(video(a).getCurrentPosition() >= 30_000);
    }

    @Test
    public void backSavesThePlayLogAnswersThreeAndTheNextVisitGoesOnFromThere() {
        logIn();
        NewPlayActivity a = open(101);
        awaitPlaying(a, "/media/ep1.mp4");
        // The seek to 90 s is what the play log saves. The first back press only leaves
        // fullscreen, so the back button below is what finishes the screen.
        video(a).seekTo(90_000);
        a.findViewById(R.id.iv_av_fullscreen).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.fl_detail).getVisibility());
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_detail).getVisibility());
        a.findViewById(R.id.iv_av_back).performClick();
        await(a::isFinishing);
        // Leaving reports result code 3. The next open must resume from the server-saved log at 90
        // s or later.
        assertEquals(3, shadowOf(a).getResultCode());
        NewPlayActivity again = open(101);
        await(() -> video(again).isPlaying() && video(again).getCurrentPosition() >= 90_000);
    }

    @Test
    public void aVipOnlyVideoStopsAtTheEndOfTheTrialUntilARewardVideoIsWatched() {
        logIn();
        NewPlayActivity a = open(102);
        awaitPlaying(a, "/media/ep1.mp4");
        // The trial overlay and the ad config must both be loaded before the clock moves, or the
        // trial end and the reward video would not be armed.
        await(() -> a.findViewById(R.id.ll_av_try_see).getVisibility() == View.VISIBLE && AdManager.config != null);
        // 61 seconds takes playback past the end of the trial, and after that even resume() must
        // not restart it.
        idle(61);
        assertFalse(video(a).isPlaying());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_av_try_see_end).getVisibility());
        video(a).resume();
        assertFalse(video(a).isPlaying());
        a.findViewById(R.id.tvEndUpdateButton).performClick();
        // Advancing past the reward video's length of StandInAd.SECONDS grants one viewing, which
        // lifts the trial.
        idle(StandInAd.SECONDS + 1);
        assertEquals("您已获得观影次数1次！", toast());
        await(() -> video(a).isPlaying());
        assertEquals(View.GONE, a.findViewById(R.id.ll_av_try_see).getVisibility());
    }

    @Test
    public void buyingTheVideoIsRefused() {
        logIn();
        NewPlayActivity a = open(102);
        await(() -> a.findViewById(R.id.ll_av_try_see).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.tvPayButton).performClick();
        await(() -> "积分不足，请到个人中心充值！".equals(toast()));
    }

    @Test
    public void aParseSourceTriesItsServicesInTurnAndPlaysWithTheRefererTheyName() {
        NewPlayActivity a = open(101);
        awaitPlaying(a, "/media/ep1.mp4");
        a.findViewById(R.id.tvPlaySource).performClick();
        // Source entry 1 is a parse source. A fail index of 1 records that its second service was
        // the one that played.
        pick(1);
        awaitPlaying(a, "/media/bili.m3u8");
        assertEquals(1, NewPlayActivity.getCurFailIndex(a));
        assertTrue(video(a).getHeaders().get("User-Agent").contains("Chrome/85"));
    }

    @Test
    public void aSourceWithAnEmbeddedRefererPlaysWithIt() {
        NewPlayActivity a = open(101);
        awaitPlaying(a, "/media/ep1.mp4");
        a.findViewById(R.id.tvPlaySource).performClick();
        pick(2);
        awaitPlaying(a, "/media/ref1.mp4");
        // The Referer comes from the address embedded in the source link itself.
        assertEquals("https://www.example.com/", video(a).getHeaders().get("Referer"));
    }

    @Test
    public void aRefusedMgtvLinkIsPlayedWithTheMgtvHeaders() {
        NewPlayActivity a = open(101);
        awaitPlaying(a, "/media/ep1.mp4");
        a.findViewById(R.id.tv_av_selected).performClick();
        // Episode entry 3 is the fourth episode. Its link is refused and then played with that
        // site's User-Agent.
        pick(3);
        awaitPlaying(a, "/media/mgtv.com-ep4.mp4");
        assertEquals("6666", video(a).getHeaders().get("User-Agent"));
        assertEquals("第4集", text(a, R.id.tv_av_selected));
    }

    @Test
    public void theEndOfAnEpisodePlaysTheNextOne() {
        NewPlayActivity a = open(101);
        awaitPlaying(a, "/media/ep1.mp4");
        // 300 seconds is the first episode's whole length, so completion moves on to ep2.
        idle(300);
        awaitPlaying(a, "/media/ep2.m3u8");
    }

    @Test
    public void aDeadLastEpisodeIsRetriedThreeTimesThenGivenUpAndHasNoNext() {
        NewPlayActivity a = open(101);
        awaitPlaying(a, "/media/ep1.mp4");
        a.findViewById(R.id.tv_av_selected).performClick();
        // Entry 4 is the last episode. A retry count of 4 is the first attempt plus three retries,
        // after which the status text reports failure.
        pick(4);
        await(() -> text(a, R.id.tv_av_jiexi).startsWith("播放失败"));
        assertEquals(4, NewPlayActivity.getRetryCount(a));
        // playNext is called directly. On the last episode it only toasts.
        NewPlayActivity.playNext(a);
        assertEquals("已经是最后一集了", toast());
    }

    @Test
    public void theHdPickerSwitchesDefinitionAndTheSpeedButtonIsKept() {
        NewPlayActivity a = open(101);
        awaitPlaying(a, "/media/ep1.mp4");
        a.findViewById(R.id.tv_av_speed).performClick();
        // One click moves the speed to 1.25 and stores index 2 in preferences. The episode switch
        // below must keep that button.
        assertEquals(1.25f, video(a).getSpeed(), 0f);
        assertEquals(2, SPUtils.getInstance().getInt("KEY_SPEED_INDEX"));
        a.findViewById(R.id.tv_av_selected).performClick();
        pick(2);
        awaitPlaying(a, "/media/hd.m3u8");
        a.findViewById(R.id.tv_av_hd).performClick();
        // The definition picker only exists for the source with several definitions, and it opens
        // as an ItemListHost dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof ItemListHost);
        pick(1);
        awaitPlaying(a, "/media/hd-480.m3u8");
    }

    @Test
    public void aDanmakuEarnsPointsAndNeedsALogin() {
        NewPlayActivity a = open(101);
        awaitPlaying(a, "/media/ep1.mp4");
        ((EditText) a.findViewById(R.id.et_danmaku)).setText("好看");
        a.findViewById(R.id.btn_pop_danmaku).performClick();
        await(() -> "请先登录".equals(toast()));
        // The first send is refused while logged out. The same screen then sends again once a
        // session exists.
        String name = logIn();
        ((EditText) a.findViewById(R.id.et_danmaku)).setText("好看");
        a.findViewById(R.id.btn_pop_danmaku).performClick();
        await(() -> "发送弹幕成功，获得1积分".equals(toast()));
        // Points are read from the server's record for the account.
        assertEquals(1, server.points(name));
    }

    @Test
    public void halfAnHourOfWatchingEarnsPoints() {
        String name = logIn();
        NewPlayActivity a = open(101);
        awaitPlaying(a, "/media/ep1.mp4");
        video(a).pause();
        // Instead of waiting half an hour, the tick count is set to 1 and AutoTimerTask is run
        // thirty times directly on the screen.
        NewPlayActivity.setTickCount(a, 1);
        for (int i = 0; i < 30; i++) {
            new AutoTimerTask(a).run();
        }
        await(() -> "已观影30分钟，获得5积分".equals(toast()));
        assertEquals(5, server.points(name));
    }

    @Test
    public void theTrialHoldsUnlessTheVideoIsOwnedFreeOrForVipsAndWatchedByOne() {
        // The view is built outside any activity. The four calls show that the trial ends only for
        // a status-1 bean with a first argument of 0 and false as the third. A nonzero first
        // argument, true, or a status-0 bean each keep it open.
        AvVideoView view = new AvVideoView(RuntimeEnvironment.getApplication(), null);
        CheckVodTrySeeBean vipOnly = new Gson().fromJson("{\"status\":1}", CheckVodTrySeeBean.class);
        CheckVodTrySeeBean free = new Gson().fromJson("{\"status\":0}", CheckVodTrySeeBean.class);
        view.CheckVodTrySeeBean(0, vipOnly, false, 0);
        assertTrue(view.isTrySeeOver());
        view.CheckVodTrySeeBean(0, vipOnly, true, 0);
        assertFalse(view.isTrySeeOver());
        view.CheckVodTrySeeBean(1, vipOnly, false, 0);
        assertFalse(view.isTrySeeOver());
        view.CheckVodTrySeeBean(0, free, false, 0);
        assertFalse(view.isTrySeeOver());
    }

    @Test
    public void anEndHalfwayArmsTheReplayAndParsedLinksGetTheirHeaders() {
        NewPlayActivity a = open(101);
        awaitPlaying(a, "/media/ep1.mp4");
        video(a).seekTo(150_000);
        video(a).pause();
        // Completion at 150 s of a 300 s episode arms replay from the current progress and keeps
        // the same file instead of moving on.
        new PlayStateListener(a).onPlayStateChanged(VideoView.STATE_PLAYBACK_COMPLETED);
        assertTrue(NewPlayActivity.getController(a).isReplayByCurProgress());
        assertTrue(video(a).getUrl().endsWith("/media/ep1.mp4"));

        // PlayUrlTask, run directly on a link naming that site, sets the site's Referer header.
        new PlayUrlTask(a, server.url() + "/media/mgtv.com-ep4.mp4").run();
        assertEquals("https://pcvideoaliyun.titan.mgtv.com", video(a).getHeaders().get("Referer"));
        Ref.ObjectRef<String> noReferer = new Ref.ObjectRef<>();
        // A protocol-relative address gets an https: prefix. The empty Ref passes no referer.
        new VideoUrlLoader(a, "//127.0.0.1/v.mp4", noReferer).run();
        assertEquals("https://127.0.0.1/v.mp4", video(a).getUrl());
        // extractEmbeddedUrl returns the value of the ikheader query parameter.
        assertEquals("https://www.example.com/", UrlUtils.extractEmbeddedUrl("http://p/?ikheader=https://www.example.com/&url="));
    }
}
