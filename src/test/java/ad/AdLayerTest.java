/*
 * Tests that drive the ad layer through AdManager's static entry points and through the launcher.
 * They check the order of callbacks recorded into events by one Rec, and the reports found on the
 * server from AppTestBase. Each test starts after the application has fetched its config and
 * builds a plain resumed Activity holding a FrameLayout as the ad container. Fields of the shared
 * config are changed to force which network or path is taken. Time moves by idling the main
 * looper, and forgetAds clears AdManager's static state after every test.
 */
package ad;

import static android.media.AudioManager.STREAM_MUSIC;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.bridge.*;
import ad.dialog.AdCallback;
import ad.dialog.NetworkClient;
import app.ui.play.AdEventLogger;
import app.ui.play.AdItemBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import pro.elrevio.fumiad.R;
import pro.elrevio.fumiad.web.FumiWebActivity;
import pro.elrevio.fumiad.zhike.FumiZhikeQuanPingActivity;
import top.elmeza.vod.AppTestBase;
import top.elmeza.vod.ad.AdWebView;
import top.elmeza.vod.ui.home.MainActivity;

/** The ad layer as the app starts it (App.onCreate, the launcher) and as hosts call AdManager, on the stand-in SDKs and server. */
@RunWith(RobolectricTestRunner.class)
public class AdLayerTest extends AppTestBase {

    /**
     * Callback names in arrival order. Tests compare the whole list, so an extra or a missing
     * callback fails them.
     */
    final List<String> events = new ArrayList<>();
    /**
     * One recorder implements every listener type, so it can be passed to any AdManager call
     * whatever interface that call expects.
     */
    final Rec rec = new Rec();
    /**
     * The same object as AdManager.config at setup, so writing its fields steers the running ad
     * layer.
     */
    AdConfig config;
    Activity host;
    FrameLayout box;

    @After
    public void forgetAds() { // as a new process: nothing loaded, nothing pending
        // These fields are static; without this reset, a config, a parked splash or a flag set by
        // one test would carry into the next.
        AdManager.config = null;
        AdManager.adManager = null;
        AdManager.pendingSplash = null;
        AdManager.splashPending = false;
        AdManager.adClosed = false;
        AdManager.initFailed = false;
        AdManager.csjDisabled = false;
    }

    @Before
    public void startHost() {
        // Waits until application start-up has filled in both the config and the ad manager, since
        // every test reads them at once.
        await(() -> AdManager.config != null && AdManager.adManager != null); // App.onCreate fetched /getConfig
        config = AdManager.config;
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        host = controller.get();
        box = new FrameLayout(host);
        host.setContentView(box);
        controller.start().resume().visible();
        // Robolectric keeps the window hidden from the user (GONE), which a device's shown window is not.
        ReflectionHelpers.setField(ReflectionHelpers.getField(box, "mAttachInfo"), "mWindowVisibility", View.VISIBLE);
        // One second of main-looper time lets work posted during start-up run before the test
        // body.
        idle(1);
    }

    @Test
    public void launcherShowsTheSplashThenItsTabs() {
        // The fetched config was saved to preferences as JSON; finding a known key shows that the
        // save happened.
        assertTrue(host.getSharedPreferences("fumi", 0).getString("KEY_JSON", "").contains("\"csj_appId\""));
        // A zero rate keeps the direct-sold splash out, so the daily counter alone picks the
        // network.
        config.zhikeSplashRate = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle(1);
        assertNotNull(find(main.splash, "穿山甲开屏广告")); // the first splash of a day is CSJ's
        idle(5);
        assertNull(main.splash.getParent());
        assertTrue(main.findViewById(top.elmeza.vod.R.id.tab_main).isShown());
        // The report can arrive after the assertions above, so it is awaited instead of checked
        // once.
        await(() -> reported("/system/data/statistics/add", "type", "1", "status", "1"));
    }

    @Test
    public void aSplashAskedBeforeTheConfigWaitsForItAndFailsWhenTheStartFailedOrAdsAreClosed() {
        // Clears the static state first, so this splash request comes before any config exists.
        forgetAds();
        AdManager.showSplash(host, box, rec);
        // With no config yet, the request is parked instead of answered.
        assertNotNull(AdManager.pendingSplash);
        // Starting the ads with a callback that does nothing is enough to let the parked splash
        // run and show.
        AdManager.initAds(RuntimeEnvironment.getApplication(), "top.elmeza.vod", new NoopSplashCallback());
        await(() -> events.contains("show"));
        // With the config gone and start-up marked failed, a new request gets a false result
        // instead of being parked.
        AdManager.config = null;
        AdManager.setInitFailed(true);
        AdManager.showSplash(host, box, rec);
        assertEquals("result:false", events.get(events.size() - 1));
        events.clear();
        AdManager.adClosed = true; // ads closed: a splash answers at once
        AdManager.showSplashTwice(host, box, rec);
        // While ads are closed, showSplashTwice gives exactly one result and no other callback.
        assertEquals(List.of("result:false"), events);
    }

    @Test
    public void configParsingFillsDefaultsAndNeedsBothSplashFlags() {
        // JSON with only one of the two splash flags leaves the current config in place, so the
        // same object is still held.
        AdManager.parseConfig("{\"data\":{\"isNewKaiPing\":true}}");
        assertSame(config, AdManager.config);
        // With both flags present the config is replaced, and missing fields take defaults, such
        // as a skip width of 60 and a daily limit of 6.
        AdManager.parseConfig("{\"data\":{\"isNewKaiPing\":true,\"isGdt_new\":false,\"csj_appId\":\"1\"}}");
        assertEquals(60, AdManager.config.getSplashSkipWidth());
        assertEquals(6, AdManager.config.getDailySplashLimit());
        // An empty id counts as missing. A GDT id still counts as missing when the config has no
        // GDT app id, as with this JSON.
        assertTrue(AdManager.isIdMissing(""));
        assertTrue(AdManager.isGdtIdMissing("8")); // no GDT app id
        assertFalse(AdManager.isIdMissing("8"));
        // With CSJ switched off, even a rate of 1 does not allow showing.
        AdManager.setCsjDisabled(true);
        assertFalse(AdManager.shouldShowByRate(1));
    }

    @Test
    public void dailySplashCounterAlternatesNetworksThenGoesNative() {
        // Direct-sold splash off, a daily limit of 2 and no GDT native share. The first two
        // splashes alternate between the networks, and the third, past the limit, is a native one.
        config.zhikeSplashRate = 0;
        config.dailySplashLimit = 2;
        config.gdtNativeSplashRate = 0;
        assertEquals("穿山甲开屏广告", nativeSplash());
        assertEquals("广点通开屏广告", nativeSplash());
        assertEquals("穿山甲原生广告", nativeSplash());
        // The stored counter counts all three splashes, including the one past the limit.
        assertEquals(3, host.getSharedPreferences("fumi", 0).getInt("KEY_todaySplashCount", 0));
    }

    @Test
    public void csjVideoSplashMutesMusicUntilClosed() {
        AudioManager audio = host.getSystemService(AudioManager.class);
        // Music volume is set to 7 before the ad, so its restore can be checked.
        audio.setStreamVolume(STREAM_MUSIC, 7, 0);
        config.csjFullScreenFirst = true;
        AdManager.showSplash(host, box, rec);
        idle(1);
        assertEquals(0, audio.getStreamVolume(STREAM_MUSIC));
        assertEquals("5秒后右上角可跳过广告", ShadowToast.getTextOfLatestToast());
        click(dialog(), "关闭");
        // Closing the dialog brings back the earlier 7, and success is reported only after show.
        assertEquals(7, audio.getStreamVolume(STREAM_MUSIC));
        assertEquals(List.of("show", "result:true"), events);
    }

    @Test
    public void zhikeSplashShowsTheServersImageOpensItsPageAndCountsDown() {
        // A rate of 1 makes the direct-sold splash certain; its image and page come from the test
        // server.
        config.zhikeSplashRate = 1;
        AdManager.showSplash(host, box, rec);
        await(() -> events.contains("show"));
        // Clicking the image opens FumiWebActivity with a page URL built on the server base; it
        // also records a dismiss before the countdown ends.
        box.findViewById(R.id.iv).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(FumiWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + "/zhike/1.html", page.getStringExtra(FumiWebActivity.KEY_URL));
        await(() -> events.contains("result:true")); // the jump view counts 5 s down
        assertEquals(List.of("show", "dismiss", "result:true"), events);
        await(() -> reported("/zhikeTongji", "zhikeId", "1", "state", "3"));
    }

    @Test
    public void csjSplashSkipsGdtSplashTimesOutAndEachFallsBackOnAnEmptyId() {
        AdManager.setSplashPending(true);
        AdManager.showCsjSplash(host, box, true, rec);
        idle(1);
        click(box, "穿山甲开屏广告");
        click(box, "跳过");
        AdManager.setSplashPending(true);
        // An empty CSJ splash id sends the same call to GDT. That splash ends by itself after five
        // seconds, with no dismiss event.
        config.csjSplashId = "";
        AdManager.showCsjSplash(host, box, true, rec);
        idle(1);
        assertNotNull(find(box, "广点通开屏广告"));
        idle(5);
        // The first run yields show, dismiss and result; the timed-out second yields only show and
        // result.
        assertEquals(List.of("show", "dismiss", "result:true", "show", "result:true"), events);
    }

    @Test
    public void nativeSplashTwiceGivesTheCallerOnlyTheSecondResult() {
        config.zhikeSplashRate = 0; // no direct-sold draw: the daily counter picks the network
        config.dailySplashLimit = 0;
        config.gdtNativeSplashRate = 1;
        // Two splashes in a row; the recorded list shows that only the second one's result reaches
        // rec.
        AdManager.showSplashTwice(host, box, rec);
        idle(1);
        assertNotNull(find(box, "广点通原生广告"));
        config.gdtNativeSplashId = ""; // no GDT native id: the second goes to CSJ
        // Skipping the first splash ends it without a result and starts the second.
        box.findViewById(R.id.v_jump).performClick();
        idle(1);
        assertNotNull(find(box, "穿山甲原生广告"));
        box.findViewById(R.id.v_jump).performClick();
        assertEquals(List.of("show", "show", "result:true"), events);
    }

    @Test
    public void bannerInsertAndNativeAdsFallBackToCsjOnAnEmptyGdtId() {
        // All three rates at 1 force GDT for the banner, the insert and the native calls.
        config.gdtBannerRate = config.gdtInsertRate = config.gdtNativeVerticalRate = 1;
        AdManager.showBanner(host, box, rec);
        AdManager.showInsert(host, 300, 450, rec);
        idle(1);
        click(box, "广点通横幅广告");
        click(box, "×");
        click(dialog(), "广点通插屏广告");
        click(dialog(), "×");
        // Both ads show during the same idle, so both show events come before any click event.
        assertEquals(List.of("show", "show", "click", "close", "finish", "close"), events);
        events.clear();
        // With the GDT ids emptied, each call falls back to CSJ. This gives show and close for the
        // banner and the insert, and show and click for the native ad.
        config.gdtBannerId = config.gdtInsertId = config.gdtNativeHorizontalId = "";
        AdManager.showBanner(host, box, rec);
        idle(1);
        click(box, "×");
        // Closing the banner removes it from box.
        assertEquals(0, box.getChildCount());
        AdManager.showInsert(host, 300, 450, rec);
        idle(1);
        click(dialog(), "×");
        AdManager.showNativeAd(host, box, true, rec);
        idle(1);
        click(box, "穿山甲原生广告");
        assertEquals(List.of("show", "close", "show", "close", "show", "click"), events);
        new CsjInterstitialLoader(true, host, 300, 450, rec).onNativeExpressAdLoad(new ArrayList<>()); // no ad, no crash
    }

    @Test
    public void rewardVideoRewardsAfterPlayingReportsItAndFallsBackToCsj() {
        // Forces the GDT reward video. The two strings are passed through and expected back in the
        // /reward report.
        config.gdtRewardVideoRate = 1;
        AdManager.showRewardVideo(host, host, rec, "vod-7", "gh-1");
        idle(1);
        click(dialog(), "广点通激励视频广告");
        // Five seconds let the video play to its end, so reward and complete arrive before the
        // close.
        idle(5);
        click(dialog(), "关闭");
        assertEquals(List.of("request", "show", "loaded", "click", "reward", "complete", "fallback:true"), events);
        await(() -> reported("/reward", "url", "vod-7", "json", "gh-1"));
        events.clear();
        config.gdtRewardVideoId = "";
        // With the GDT id empty the request falls back. Closing without playing gives
        // fallback:false and no reward.
        AdManager.showRewardVideo(host, host, rec, "", "");
        idle(1);
        click(dialog(), "关闭");
        assertEquals(List.of("request", "show", "loaded", "fallback:false"), events);
    }

    @Test
    public void fullScreenVideoMutesMusicUntilClosed() {
        AudioManager audio = host.getSystemService(AudioManager.class);
        audio.setStreamVolume(STREAM_MUSIC, 5, 0);
        // Direct-sold share off, so the network's full-screen video is used.
        config.zhikeFullScreenRate = 0;
        AdManager.showFullScreenVideoWithProb(host, host, rec);
        idle(1);
        assertEquals(0, audio.getStreamVolume(STREAM_MUSIC));
        click(dialog(), "关闭");
        assertEquals(List.of("loaded", "show", "ready", "skipped", "close"), events);
        // Closing brings the volume back to the earlier 5.
        assertEquals(5, audio.getStreamVolume(STREAM_MUSIC));
    }

    @Test
    public void zhikeVideoPlaysInItsScreenSkipsToThePageAndCloses() {
        // Registers the video URL with a 15000 ms length and no prepare delay, so the media player
        // shadow can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/zhike/video.mp4"),
                new ShadowMediaPlayer.MediaInfo(15000, 0));
        config.zhikeFullScreenRate = 1;
        AdManager.showFullScreenVideoWithProb(host, host, rec);
        await(() -> events.contains("loaded"));
        // The ad screen is built from the intent the host started, because Robolectric does not
        // launch started activities by itself.
        ActivityController<FumiZhikeQuanPingActivity> screen =
                Robolectric.buildActivity(FumiZhikeQuanPingActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        FumiZhikeQuanPingActivity video = screen.get();
        SurfaceHolder surface = video.videoSurface.getHolder();
        // Calls each registered surfaceCreated directly, because the fake surface never creates
        // one on its own.
        for (SurfaceHolder.Callback callback : shadowOf(video.videoSurface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface);
        }
        // Skip shows the page layer; that layer's close button then finishes the screen.
        video.skipButton.performClick();
        assertEquals(View.VISIBLE, video.webLayout.getVisibility());
        video.skipCloseButton.performClick();
        assertTrue(video.isFinishing());
        screen.destroy();
        assertEquals(List.of("loaded", "show", "skipped", "close"), events);
    }

    @Test
    public void timedPopupClosesItselfAndTheUntimedOneOnItsCross() {
        // The timed popup closes itself within seven seconds; the untimed one stays until its
        // close view is clicked.
        AdManager.showAdDialog(host, rec);
        android.app.Dialog timed = ShadowDialog.getLatestDialog();
        idle(1);
        assertNotNull(find(timed.getWindow().getDecorView(), "原生广告"));
        idle(6);
        assertFalse(timed.isShowing());
        AdManager.showAdDialogNoTime(host, rec);
        android.app.Dialog untimed = ShadowDialog.getLatestDialog();
        idle(1);
        untimed.findViewById(R.id.v_close).performClick();
        assertFalse(untimed.isShowing());
        assertEquals(List.of("show", "close", "show", "close"), events);
    }

    @Test
    public void drawFeedDeliversTheAdsAskedFor() {
        List<TTNativeExpressAd> ads = new ArrayList<>();
        // Asks for 3 ads of 300 by 400; the listener collects whatever list arrives.
        AdManager.loadDrawFeed(host, 300, 400, 3, new TTAdNative.NativeExpressAdListener() {
            public void onError(int code, String message) {
            }

            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                ads.addAll(list);
            }
        });
        idle(1);
        assertEquals(3, ads.size());
    }

    @Test
    public void statisticsReachTheServerOnlyWhileSwitchedOn() {
        // A report made while statistics are off must never reach the server, and one made after
        // switching them on must.
        config.statistic = false;
        NetworkClient.reportStatistics(7, 4);
        config.statistic = true;
        NetworkClient.reportStatistics(10, 2);
        await(() -> reported("/system/data/statistics/add", "type", "10", "status", "2"));
        // Checked only after the later report has arrived, so the earlier one has had as much time
        // to arrive.
        assertFalse(reported("/system/data/statistics/add", "type", "7", "status", "4"));
    }

    @Test
    public void adRowsLoadTheirItemAndAdEventsAreLogged() {
        // An adapter holding one URL, whose binder makes an ad web view row that loads it.
        MultiTypeAdapter adapter = new MultiTypeAdapter(List.of(server.url() + "/zhike/2.html"));
        adapter.register(String.class, new AdItemBinder());
        RecyclerView.ViewHolder row = adapter.createViewHolder(box, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals(server.url() + "/zhike/2.html", shadowOf((AdWebView) row.itemView).getLastLoadedUrl());
        // Errors are logged under the fumiad tag with an onError: prefix.
        new AdEventLogger().onError("没有广告");
        assertEquals("onError:没有广告", ShadowLog.getLogsForTag("fumiad").get(0).msg);
    }

    // ---- helpers ----

    String nativeSplash() {
        // Clears the box so that find sees only the new splash.
        box.removeAllViews();
        AdManager.showNativeSplash(host, box, true, rec);
        idle(1);
        // Returns the full label of the view found by the word that every ad label here contains.
        return ((TextView) find(box, "广告")).getText().toString();
    }

    static void idle(int seconds) {
        // Advances the main looper's clock and runs everything posted within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Root view of the most recently shown dialog.
     */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static void click(View root, String text) {
        find(root, text).performClick();
        // A zero-length idle runs the tasks the click posted for now without moving the clock.
        idle(0);
    }

    /** The last view whose text contains this, or null. */
    static View find(View view, String text) {
        // Depth-first, so a match deeper in the tree or later among siblings replaces an earlier
        // one and the last match in traversal order wins; for example, a matching child beats its
        // matching parent.
        View found = view instanceof TextView && ((TextView) view).getText().toString().contains(text) ? view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View inner = find(((ViewGroup) view).getChildAt(i), text);
            found = inner == null ? found : inner;
        }
        return found;
    }

    /**
     * Arguments alternate key and value. Returns true when some report to path has all the pairs
     * among its entries; extra entries are allowed.
     */
    static boolean reported(String path, String... keysAndValues) {
        Map<String, String> has = new java.util.HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            has.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return server.adReports(path).stream().anyMatch(r -> r.entrySet().containsAll(has.entrySet()));
    }

    /** Records the callbacks of every ad listener, in order. */
    class Rec implements SplashCallback, AdStatusListener, AdResultListener, AdShowListener, AdStateListener,
            VideoAdListener, AdCallback {
        /**
         * Several methods record the same name: onAdClicked, onAdStart and onAdClick all record
         * click, and both onAdReward and onReward record reward.
         */
        public void onAdDismiss() { events.add("dismiss"); }
        public void onAdResult(boolean success, String message) { events.add("result:" + success); }
        public void onAdShow() { events.add("show"); }
        public void onAdClick() { events.add("click"); }
        public void onAdClose() { events.add("close"); }
        public void onError(String message) { events.add("error"); }
        public void onAdFinish() { events.add("finish"); }
        public void onAdReward() { events.add("reward"); }
        public void onAdClicked() { events.add("click"); }
        public void onAdStart() { events.add("click"); }
        /**
         * Both holder types record loaded, so events alone cannot tell a full-screen load from a
         * reward-video load.
         */
        public void onAdLoaded(AdManager.FullScreenVideoHolder h) { events.add("loaded"); }
        public void onAdReady(AdManager.FullScreenVideoHolder h) { events.add("ready"); }
        public void onSkippedVideo() { events.add("skipped"); }
        public void onVideoComplete() { events.add("complete"); }
        public void onAdRequest(AdManager.RewardVideoHolder h) { events.add("request"); }
        public void onAdLoaded(AdManager.RewardVideoHolder h) { events.add("loaded"); }
        public void onAdFallback(boolean rewarded) { events.add("fallback:" + rewarded); }
        public void onReward() { events.add("reward"); }
    }
}
