/*
 * Routes ad requests between the CSJ SDK, the GDT SDK and a zhiKe server endpoint. The ad kinds
 * are splash, banner, interstitial, native, dialog, reward video, full-screen video and draw feed.
 * initAds must run first: it stores the application, parses any cached config JSON from the "fumi"
 * preferences, initialises both SDKs when that gives a config, and starts a ConfigFetcher thread.
 * Most public show methods check adClosed and config, then pick a network with shouldShowByRate.
 * The network-specific method they call takes a flag that allows one fallback to the other
 * network. Splash results pass through notifySplashResult, which delivers at most one result for
 * each time splashPending is set.
 */
package ad.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.managers.GDTADManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import ad.dialog.AdCallback;
import ad.dialog.AdDialog;
import ad.dialog.AdNoTimeDialog;
import ad.dialog.NetworkClient;
import pro.elrevio.fumiad.zhike.FumiZhikeQuanPingActivity;
import pro.elrevio.fumiadrelease.AdBean;

public class AdManager {

    /**
     * Saved by showSplash or showSplashTwice when config is still null and init has not failed.
     * Both set fromGdt to true. No callback reaches the listener at that point.
     */
    public static SplashRequest pendingSplash;
    /**
     * The no-argument Handler constructor binds to the looper of whichever thread first loads
     * AdManager.
     */
    public static Handler handler = new Handler();
    /**
     * Set through setInitFailed. When true and config is null, a splash call reports failure at
     * once instead of being queued in pendingSplash.
     */
    public static boolean initFailed;
    /**
     * Gate read by notifySplashResult. Each splash entry point sets it to true, and the first
     * result delivered clears it.
     */
    public static boolean splashPending = false;
    /**
     * Null until parseConfig succeeds. The public show methods mostly guard against null, but the
     * network-specific methods dereference it directly.
     */
    public static AdConfig config;
    /**
     * Zero means not yet measured. initAds fills it only while it is still 0, and
     * setDisplayDensity always overwrites it.
     */
    public static float density = 0f;
    public static Application application;
    /**
     * Set by initAds or setFumiId. It is sent as the fumiId query parameter on zhiKe requests.
     */
    public static String fumiId;
    /**
     * When true, initAds returns right after storing fumiId, and the show methods report a
     * "closed" error without requesting anything.
     */
    public static boolean adClosed;
    /**
     * When true, shouldShowByRate always returns false, initGdt skips GDT init, and several CSJ
     * methods stop their fallback to GDT.
     */
    public static boolean csjDisabled = false;
    /**
     * Holds the GDT interstitial created by the latest showGdtInsert call. Each call replaces it.
     */
    public static UnifiedInterstitialAD interstitialAd;
    /**
     * CSJ manager returned by TTAdSdk.init in initCsj, or in showCsjRewardVideo when needInitCsj
     * is set. It stays null while the CSJ app id is empty.
     */
    public static TTAdManager adManager;
    /**
     * When true, showCsjRewardVideo calls TTAdSdk.init again before every reward load and replaces
     * adManager.
     */
    public static boolean needInitCsj = false;
    /**
     * Music-stream volume read just before a CSJ full-screen load mutes the stream.
     */
    public static int savedVolume;

    /**
     * The constructor takes json first and url second, the reverse of this method's parameters.
     * The post runs on a new thread, so the caller does not wait on the network.
     */
    public static void reportReward(final String url, final String json) {
        new Thread(new RewardUrlReporter(json, url)).start();
    }

    /**
     * Holds the arguments of a splash call that arrived before any config existed.
     */
    public static class SplashRequest {
        public boolean fromGdt;
        public Activity activity;
        public ViewGroup group;
        public SplashCallback listener;

        public SplashRequest(boolean fromGdt, Activity activity, ViewGroup group, SplashCallback listener) {
            this.fromGdt = fromGdt;
            this.activity = activity;
            this.group = group;
            this.listener = listener;
        }
    }

    /**
     * Wraps either a CSJ TTFullScreenVideoAd or a zhiKe AdBean, chosen by type. The holder is
     * itself a VideoAdListener, so the SDK or the zhiKe activity reports to it, and it forwards
     * each event to the listener set in showAd. Before showAd, listener is null and events other
     * than the shown flag are dropped.
     */
    public static class FullScreenVideoHolder implements VideoAdListener {

        public static final int TYPE_CSJ = 1;
        public static final int TYPE_ZHIKE = 2;
        public TTFullScreenVideoAd csjAd;
        public AdBean zhikeAd;
        public VideoAdListener listener;
        public int type;
        /**
         * Set only by onAdShow. Once it is true, showAd returns false.
         */
        public boolean shown;

        public FullScreenVideoHolder(int type) {
            this.type = type;
        }

        @Override
        public void onAdStart() {
            if (listener != null) listener.onAdStart();
        }

        public void setCsjAd(TTFullScreenVideoAd csjAd) {
            this.csjAd = csjAd;
        }

        public void setZhikeAd(AdBean zhikeAd) {
            this.zhikeAd = zhikeAd;
        }

        @Override
        public void onAdLoaded(FullScreenVideoHolder fullScreenVideoHolder) {
            if (listener != null) listener.onAdLoaded(fullScreenVideoHolder);
        }

        public boolean showAd(Activity activity) {
            // EmptyVideoListener receives this holder as its argument, so events are still
            // consumed when the caller gives no listener.
            return showAd(activity, new EmptyVideoListener(this));
        }

        /**
         * Returns false only when the ad has already reported showing. Otherwise it replaces the
         * listener and starts display for the matching type, which needs csjAd or zhikeAd to be
         * set first. Any other type value returns true without displaying anything.
         */
        public boolean showAd(Activity activity, VideoAdListener listener) {
            // shown changes only when onAdShow arrives, so a second call made before that callback
            // still proceeds and replaces the listener.
            if (shown) return false;
            this.listener = listener;
            if (type == TYPE_CSJ)
                csjAd.showFullScreenVideoAd(activity);
            else if (type == TYPE_ZHIKE) {
                // The activity reports to this holder, which marks the ad shown and forwards to the listener.
                FumiZhikeQuanPingActivity.launch(activity, zhikeAd, this);
            }
            return true;
        }

        @Override
        public void onAdReady(FullScreenVideoHolder fullScreenVideoHolder) {
            if (listener != null) listener.onAdReady(fullScreenVideoHolder);
        }

        @Override
        public void onAdClose() {
            if (listener != null) listener.onAdClose();
        }

        @Override
        public void onAdShow() {
            // The flag is set before forwarding, so a listener that calls showAd again from
            // onAdShow gets false.
            shown = true;
            if (listener != null) listener.onAdShow();
        }

        @Override
        public void onError(String msg) {
            if (listener != null) listener.onError(msg);
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) listener.onSkippedVideo();
        }

        @Override
        public void onVideoComplete() {
            if (listener != null) listener.onVideoComplete();
        }
    }

    /**
     * Wraps a GDT RewardVideoAD or a CSJ TTRewardVideoAd, chosen by type, and acts as the
     * AdCallback the loaders report to. It tracks shown and completed and forwards events to the
     * listener given to showAd.
     */
    public static class RewardVideoHolder implements AdCallback {

        public static final int TYPE_GDT = 1;
        public static final int TYPE_CSJ = 2;
        public TTRewardVideoAd csjAd;
        public RewardVideoAD gdtAd;
        public AdCallback listener;
        public int type;
        public boolean shown = false;
        public boolean completed = false;

        public RewardVideoHolder(int type) {
            this.type = type;
        }

        /**
         * Request notifications stop here and are not forwarded.
         */
        @Override
        public void onAdRequest(RewardVideoHolder rewardVideoHolder) {

        }

        @Override
        public void onAdLoaded(RewardVideoHolder rewardVideoHolder) {
            // completed records that the ad finished loading, not that the video played through,
            // so isCompleted means "loaded".
            completed = true;
            if (listener != null) listener.onAdLoaded(rewardVideoHolder);
        }

        @Override
        public void onAdShow() {
            shown = true;
            if (listener != null) listener.onAdShow();
        }

        @Override
        public void onError(String msg) {
            if (listener != null) listener.onError(msg);
        }

        @Override
        public void onVideoComplete() {
            if (listener != null) listener.onVideoComplete();
        }

        @Override
        public void onAdFallback(boolean b) {
            if (listener != null) listener.onAdFallback(b);
        }

        @Override
        public void onAdClicked() {
            if (listener != null) listener.onAdClicked();
        }

        @Override
        public void onReward() {
            if (listener != null) listener.onReward();
        }

        @Override
        public void onAdClick() {
            if (listener != null) listener.onAdClick();
        }

        public void setCsjAd(TTRewardVideoAd csjAd) {
            this.csjAd = csjAd;
        }

        public void setGdtAd(RewardVideoAD gdtAd) {
            this.gdtAd = gdtAd;
        }

        public boolean showAd(Activity activity) {
            // With a null listener, events after display are dropped, while shown and completed
            // still update.
            return showAd(activity, null);
        }

        public boolean showAd(Activity activity, AdCallback listener) {
            // The same one-shot rule as FullScreenVideoHolder: shown comes only from onAdShow.
            // TYPE_GDT needs gdtAd set, and TYPE_CSJ needs csjAd.
            if (shown) return false;
            this.listener = listener;
            if (type == TYPE_GDT)
                gdtAd.showAD(activity);
            else if (type == TYPE_CSJ)
                csjAd.showRewardVideoAd(activity);
            return true;
        }

        public boolean isCompleted() {
            return completed;
        }

        public boolean isShown() {
            return shown;
        }
    }

    /**
     * Writes the whole trace into a string, which the error paths append to listener messages.
     */
    public static String stackTraceOf(Exception e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * Reads the "data" object of a server or cached response into a new AdConfig. Most keys use
     * opt getters, so a missing key gives false, an empty string, NaN or 0. Any JSONException
     * abandons the parse and leaves the previous config in place, which stays null on first use.
     */
    public static void parseConfig(String data) {
        try {
            JSONObject response_root = new JSONObject(data);
            // A response without a "data" object throws here, so config is left unchanged.
            JSONObject data_obj = response_root.getJSONObject("data");

            boolean hasVideo = data_obj.optBoolean("hasVideo");
            boolean hasVoice = data_obj.optBoolean("hasVoice");
            String csj_appId = data_obj.optString("csj_appId");
            String csj_appName = data_obj.optString("csj_appName");
            String csj_shiPin = data_obj.optString("csj_shiPin");
            String csj_kaiPing = data_obj.optString("csj_kaiPing");
            String csj_kaiPing_yuanSheng = data_obj.optString("csj_kaiPing_yuanSheng");
            String csj_banner = data_obj.optString("csj_banner");
            String csj_yuanShengShu = data_obj.optString("csj_yuanShengShu");
            String csj_yuanShengHeng = data_obj.optString("csj_yuanShengHeng");
            String csj_chaPing = data_obj.optString("csj_chaPing");
            String csj_jiLi = data_obj.optString("csj_jiLi");
            String csj_drawFeed = data_obj.optString("csj_drawFeed");
            String gdt_appId = data_obj.optString("gdt_appId");
            String gdt_kaiPingId = data_obj.optString("gdt_kaiPingId");
            String gdt_kaiPing_yuanSheng = data_obj.optString("gdt_kaiPing_yuanSheng");
            String gdt_banner = data_obj.optString("gdt_banner");
            String gdt_yuanShengShu = data_obj.optString("gdt_yuanShengShu");
            String gdt_yuanShengHeng = data_obj.optString("gdt_yuanShengHeng");
            String gdt_chaPing = data_obj.optString("gdt_chaPing");
            String gdt_jiLi = data_obj.optString("gdt_jiLi");
            // optDouble returns NaN for a missing key. A NaN rate compared with > against a random
            // number is always false, so it never picks its branch.
            double gaiLv_kaiPing = data_obj.optDouble("gaiLv_kaiPing");
            double gaiLv_kaiPing_yuanSheng = data_obj.optDouble("gaiLv_kaiPing_yuanSheng");
            double gaiLv_banner = data_obj.optDouble("gaiLv_banner");
            double gailv_yuanShengHeng = data_obj.optDouble("gailv_yuanShengHeng");
            double gaiLv_yuanShengShu = data_obj.optDouble("gaiLv_yuanShengShu");
            double gaiLv_chaPing = data_obj.optDouble("gaiLv_chaPing");
            double gaiLv_jiLi = data_obj.optDouble("gaiLv_jiLi");
            double zhike_gailv_kaiping = data_obj.optDouble("zhike_gailv_kaiping");
            double zhike_gailv_quanping = data_obj.optDouble("zhike_gailv_quanping");
            int daXiao_kaiPing_tiaoGuo = data_obj.optInt("daXiao_kaiPing_tiaoGuo");
            int daXiao_kaiPing_yinYing = data_obj.optInt("daXiao_kaiPing_yinYing");
            int daXiao_tanChuang_tiaoGuo = data_obj.optInt("daXiao_tanChuang_tiaoGuo");
            int daXiao_tanChuang_yinYing = data_obj.optInt("daXiao_tanChuang_yinYing");
            int daXiao_tanChuan_guan_guan = data_obj.optInt("daXiao_tanChuan_guan_guan");
            int daXiao_tanChuan_guan_yinYing = data_obj.optInt("daXiao_tanChuan_guan_yinYing");
            int xin_daXiao_kaiPing_kuan = data_obj.optInt("xin_daXiao_kaiPing_kuan");
            int xin_daXiao_kaiPing_gao = data_obj.optInt("xin_daXiao_kaiPing_gao");
            int xin_daXiao_kaiPing_yuanSheng_kuan = data_obj.optInt("xin_daXiao_kaiPing_yuanSheng_kuan");
            int xin_daXiao_kaiPing_yuanSheng_gao = data_obj.optInt("xin_daXiao_kaiPing_yuanSheng_gao");
            int xin_daXiao_tanchaung_kuan = data_obj.optInt("xin_daXiao_tanchaung_kuan");
            int xin_daXiao_tanchaung_gao = data_obj.optInt("xin_daXiao_tanchaung_gao");
            int xin_daXiao_tanChuang_x = data_obj.optInt("xin_daXiao_tanChuang_x");
            // These two keys use getBoolean, which throws when the key is missing or not a
            // boolean. Either case discards the whole response.
            boolean isNewKaiPing = data_obj.getBoolean("isNewKaiPing");
            boolean isGdt_new = data_obj.getBoolean("isGdt_new");
            int kaiPing_yuanSheng_ciShu = data_obj.optInt("kaiPing_yuanSheng_ciShu");
            boolean isStatistic = data_obj.optBoolean("isStatistic");
            // Zero counts as unset. For example, a missing or 0 daXiao_tanChuan_guan_guan becomes
            // 15, so a real 0 cannot be configured. The daXiao fields without a default below stay
            // 0.
            if (daXiao_tanChuan_guan_guan == 0)
                daXiao_tanChuan_guan_guan = 15;
            if (daXiao_tanChuan_guan_yinYing == 0)
                daXiao_tanChuan_guan_yinYing = 25;
            if (xin_daXiao_kaiPing_kuan == 0)
                xin_daXiao_kaiPing_kuan = 60;
            if (xin_daXiao_kaiPing_gao == 0)
                xin_daXiao_kaiPing_gao = 26;
            if (xin_daXiao_tanchaung_kuan == 0)
                xin_daXiao_tanchaung_kuan = 60;
            if (xin_daXiao_tanchaung_gao == 0)
                xin_daXiao_tanchaung_gao = 26;
            if (xin_daXiao_tanChuang_x == 0)
                xin_daXiao_tanChuang_x = 23;
            if (xin_daXiao_kaiPing_yuanSheng_kuan == 0)
                xin_daXiao_kaiPing_yuanSheng_kuan = 60;
            if (xin_daXiao_kaiPing_yuanSheng_gao == 0)
                xin_daXiao_kaiPing_yuanSheng_gao = 26;
            if (kaiPing_yuanSheng_ciShu == 0)
                kaiPing_yuanSheng_ciShu = 6;
            // config is assigned only after every field has been read, so a failed parse never
            // leaves a partly built config.
            config = new AdConfig(hasVideo, hasVoice, csj_appId, csj_appName, csj_shiPin, csj_kaiPing, csj_kaiPing_yuanSheng, csj_banner, csj_yuanShengShu, csj_yuanShengHeng, csj_chaPing, csj_jiLi, csj_drawFeed, gdt_appId, gdt_kaiPingId, gdt_kaiPing_yuanSheng, gdt_banner, gdt_yuanShengShu, gdt_yuanShengHeng, gdt_chaPing, gdt_jiLi, gaiLv_kaiPing, gaiLv_kaiPing_yuanSheng, gaiLv_banner, gailv_yuanShengHeng, gaiLv_yuanShengShu, gaiLv_chaPing, gaiLv_jiLi, zhike_gailv_kaiping, zhike_gailv_quanping, daXiao_kaiPing_tiaoGuo, daXiao_kaiPing_yinYing, daXiao_tanChuang_tiaoGuo, daXiao_tanChuang_yinYing, daXiao_tanChuan_guan_guan, daXiao_tanChuan_guan_yinYing, xin_daXiao_kaiPing_kuan, xin_daXiao_kaiPing_gao, xin_daXiao_kaiPing_yuanSheng_kuan, xin_daXiao_kaiPing_yuanSheng_gao, xin_daXiao_tanchaung_kuan, xin_daXiao_tanchaung_gao, xin_daXiao_tanChuang_x, isNewKaiPing, isGdt_new, kaiPing_yuanSheng_ciShu, isStatistic);
        } catch (JSONException e) {
            // The error is only printed. Callers see failure as config staying null or unchanged.
            e.printStackTrace();
        }
    }

    /**
     * showSplash 启屏广告
     *
     * @param activity activity
     * @param rl       layout
     * @param listener 广告回调
     */
    public static void showSplash(final Activity activity, final ViewGroup rl, final SplashCallback listener) {
        try {
            // Set before any check, so every early exit below can pass the gate in
            // notifySplashResult and reach the listener.
            splashPending = true;
            if (adClosed) {
                notifySplashResult(listener, false, "广告关闭");
                return;
            }
            // Without a config, an earlier init failure is reported at once. Otherwise the request
            // is saved and returns with no callback yet.
            if (config == null) {
                if (initFailed) {
                    NetworkClient.reportStatistics(1, 3);
                    notifySplashResult(listener, false, "初始化未成功");
                } else
                    pendingSplash = new SplashRequest(true, activity, rl, listener);
                return;
            }

            // When the CSJ full-screen video id is empty, the flow drops to the native splash path.
            if (config.isCsjFullScreenFirst() && !isIdMissing(config.getCsjFullScreenVideoId())) {
                showCsjFullScreenSplash(activity, rl, listener);
            } else
                showNativeSplash(activity, rl, true, listener);
        } catch (Exception e) {
            NetworkClient.reportStatistics(1, 4);
            // notifySplashResult drops this if a result was already delivered for the current
            // splash.
            notifySplashResult(listener, false, "showSplash未知错误" + stackTraceOf(e));
            Log.e("fumiad", "showSplash未知错误");
            e.printStackTrace();
        }
    }

    /**
     * showSplashTwice 启屏广告
     *
     * @param activity activity
     * @param rl       layout
     * @param listener 广告回调
     */
    public static void showSplashTwice(final Activity activity, final ViewGroup rl, final SplashCallback listener) {
        try {
            // Same gating as showSplash, except the init-failed branch here sends no statistics
            // report.
            splashPending = true;
            if (adClosed) {
                notifySplashResult(listener, false, "广告关闭");
                return;
            }
            if (config == null) {
                if (initFailed) {
                    notifySplashResult(listener, false, "初始化未成功");
                } else
                    pendingSplash = new SplashRequest(true, activity, rl, listener);
                return;
            }
            // Unlike showSplash, the CSJ full-screen video is never tried first. The listener is
            // wrapped in FallbackSplashLoader and the fallback flag is passed as false.
            showNativeSplash(activity, rl, false, new FallbackSplashLoader(listener,activity, rl));
        } catch (Exception e) {
            notifySplashResult(listener, false, "showSplashTwice未知错误" + stackTraceOf(e));
            Log.e("fumiad", "showSplashTwice未知错误");
            e.printStackTrace();
        }
    }


    /**
     * showBanner 悬浮广告
     *
     * @param activity activity
     * @param rl       layout
     * @param listener 广告回调
     */
    public static void showBanner(final Activity activity, final ViewGroup rl, final AdStatusListener listener) {
        // listener must not be null, because every branch, including the catch, calls it directly.
        try {
            if (adClosed) {
                listener.onError("banner广告关闭");
                Log.e("fumiad", "banner广告关闭");
                return;
            }
            if (config == null) {
                NetworkClient.reportStatistics(3, 3);
                listener.onError("banner获取后台数据失败");
                Log.e("fumiad", "banner获取后台数据失败");
                return;
            }

            // The GDT banner rate is the probability of trying GDT first. Each network falls back
            // once to the other.
            if (shouldShowByRate(config.getGdtBannerRate())) {
                showGdtBanner(activity, rl, true, listener);
            } else {
                showCsjBanner(activity, rl, true, listener);
            }
        } catch (Exception e) {
            NetworkClient.reportStatistics(3, 4);
            listener.onError("banner广告未知异常" + stackTraceOf(e));
            Log.e("fumiad", "banner广告未知异常");
            e.printStackTrace();
        }
    }


    /**
     * showDefaultFeed 默认插屏广告
     *
     * @param activity activity
     */
    public static void showDefaultFeed(Activity activity) {
        // Uses a fixed 300 by 450 size with a SilentAdListener through showDefaultInsert.
        showDefaultInsert(activity, 300, 450);
    }


    /**
     * showDefaultFullScreenSplash 默认banner广告
     *
     * @param activity activity
     * @param rl       layout
     */
    public static void showDefaultFullScreenSplash(Activity activity, ViewGroup rl) {
        // Shows a banner through showBanner. NoOpBannerListener absorbs the result, so only the
        // Log.e lines record errors.
        showBanner(activity, rl, new NoOpBannerListener());
    }

    /**
     * showDefaultInsert 默认线上ID插屏广告
     *
     * @param activity activity
     */
    public static void showDefaultInsert(Activity activity, float width, float height) {
        // width and height become the CSJ express view size, and the GDT listener keeps them for a
        // CSJ fallback.
        showInsert(activity, width, height, new SilentAdListener());
    }

    /**
     * showDefaultSplash 默认线上ID原生广告
     *
     * @param activity activity
     * @param rl       ViewGroup
     */
    public static void showDefaultSplash(Activity activity, ViewGroup rl, boolean shu) {
        // Only adClosed is checked here. showNativeAd handles a null config itself.
        try {
            if (adClosed) {
                return;
            }
            // Runs the native ad flow, split on the vertical or horizontal GDT rate by shu.
            showNativeAd(activity, rl, shu, new NoOpInterstitialListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initAdsDefault 默认线上广告初始化
     *
     * @param application application
     * @param id          广告id
     */
    public static void initAdsDefault(Application application, String id) {
        // NoopSplashCallback serves as the ZhikeLoadCallback, so init results are discarded.
        initAds(application, id, new NoopSplashCallback());
    }

    /**
     * showDefaultAdDialog 默认线上广告点击框
     *
     * @param activity activity
     */
    public static void showDefaultAdDialog(Activity activity) {
        showAdDialog(activity, new EmptyAdListener());
    }

    /**
     * showDefaultInsertSize 默认大小的线上插屏广告
     *
     * @param activity activity
     */
    public static void showDefaultInsertSize(Activity activity, final AdResultListener dialog) {
        showInsert(activity, 300, 450, dialog);
    }

    /**
     * showDefaultSplashAd 显示默认全屏广告
     *
     * @param activity activity
     */
    public static void showDefaultSplashAd(Activity activity) {
        // The null argument means this EmptyVideoListener is not tied to any holder.
        showDefaultFullScreenVideo(activity, new EmptyVideoListener(null));
    }

    /**
     * showDefaultFullScreenVideo 默认的全屏广告
     *
     * @param activity activity
     */
    public static void showDefaultFullScreenVideo(Activity activity, VideoAdListener videoAdListener) {
        // The same activity serves as both the load context and the display activity.
        showFullScreenVideoWithProb(activity, activity, videoAdListener);
    }

    /**
     * showDefaultRewardVideoAd 默认线上激励视频
     *
     * @return void
     */
    public static void showDefaultRewardVideoAd(Activity activity, AdCallback callback) {
        // Empty src and ghid are passed on to both reward loaders.
        showRewardVideo(activity, activity, callback, "", "");
    }

    /**
     * showDefaultRewardVideo 默认线上激励视频
     *
     * @return void
     */
    public static void showDefaultRewardVideo(Activity activity, String src, String ghid, AdCallback callback) {
        showRewardVideo(activity, activity, callback, src, ghid);
    }

    /**
     * setDisplayDensity 设置像素密集度
     */
    public static void setDisplayDensity(Application application) {
        try {
            // Overwrites density even when initAds has already filled it.
            density = application.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initAds 广告初始化（请在Application中初始化广告）
     *
     * @param application application
     * @param id          广告id
     */
    public static void initAds(final Application application, final String id, final ZhikeLoadCallback callback) {
        try {
            // Probes for the optional runtime class. When it is absent, the exception is swallowed
            // and init continues without it.
            Class.forName("com.quads.matrix2.Runtime");
            com.quads.matrix2.Runtime.init();
        } catch (ClassNotFoundException e) {
        }
        // fumiId is stored even when adClosed makes the rest of the method return.
        fumiId = id;
        try {
            if (adClosed) {
                return;
            }
            if (density == 0) {
                density = application.getResources().getDisplayMetrics().density;
            }
            AdManager.application = application;
            // KEY_JSON in the "fumi" preferences holds the last config JSON. Parsing it first lets
            // ads work before the network fetch returns.
            SharedPreferences preferences = application.getSharedPreferences("fumi", Context.MODE_PRIVATE);
            String jsonId = preferences.getString("KEY_JSON", "");
            if (jsonId != null && !jsonId.equals("")) {
                parseConfig(jsonId);
            }
            // With a cached config, both SDKs are initialised and onSuccess is called
            // synchronously. Without one, this method itself calls the callback only if an
            // exception is thrown.
            if (config != null) {
                initCsj(callback);
                initGdt(application, callback);
                callback.onSuccess();
            }

            // The fetch thread starts on every non-closed init, even when the cached config has
            // already been applied.
            new Thread(new ConfigFetcher(id, callback, application)).start();
        } catch (Exception e) {
            // Only failures before the thread starts land here. Errors on the fetch thread are
            // outside this catch.
            callback.onError("初始化错误" + stackTraceOf(e));
            Log.e("fumiad", "初始化错误");
            e.printStackTrace();
        }
    }


    /**
     * showAdDialog 点击广告框
     *
     * @param activity activity
     */
    public static void showAdDialog(final Activity activity, final AdShowListener listener) {
        try {
            if (adClosed) {
                listener.onError("AdDialog广告关闭");
                Log.e("fumiad", "AdDialog广告关闭");
                return;
            }
            if (config == null) {
                // The numeric pair is passed to reportStatistics unchanged, as at every other call
                // site.
                NetworkClient.reportStatistics(5, 3);
                listener.onError("AdDialog广告后台数据获取失败");
                Log.e("fumiad", "AdDialog广告后台数据获取失败");
                return;
            }
            // The dialog gets the current config and the CSJ adManager. adManager is null when
            // initCsj returned early on an empty CSJ app id.
            AdDialog adDialog = new AdDialog(activity, config, adManager, listener);
            adDialog.show();
        } catch (Exception e) {
            NetworkClient.reportStatistics(5, 4);
            listener.onError("adDialog未知错误" + stackTraceOf(e));
            Log.e("fumiad", "adDialog未知错误");
            e.printStackTrace();
        }
    }

    public static void showAdDialogNoTime(final Activity activity, final AdStateListener listener) {
        try {
            if (adClosed) {
                listener.onError("AdDialogNoTime广告关闭");
                Log.e("fumiad", "AdDialogNoTime广告关闭");
                return;
            }
            if (config == null) {
                NetworkClient.reportStatistics(6, 3);
                listener.onError("AdDialogNoTime获取广告后台数据失败");
                Log.e("fumiad", "AdDialogNoTime获取广告后台数据失败");
                return;
            }
            // Same flow as showAdDialog, but with AdNoTimeDialog and an AdStateListener.
            final AdNoTimeDialog adNoTimeDialog = new AdNoTimeDialog(activity, config, adManager, listener);
            adNoTimeDialog.show();
        } catch (Exception e) {
            NetworkClient.reportStatistics(6, 4);
            listener.onError("adDialogNoTime未知错误" + stackTraceOf(e));
            Log.e("fumiad", "adDialogNoTime未知错误");
            e.printStackTrace();
        }
    }

    public static void showInsert(final Activity activity, final float width, final float height, final AdResultListener listener) {
        try {
            if (adClosed) {
                listener.onError("insert广告关闭");
                Log.e("fumiad", "insert广告关闭");
                return;
            }
            if (config == null) {
                NetworkClient.reportStatistics(7, 3);
                listener.onError("insert获取后台数据失败");
                Log.e("fumiad", "insert获取后台数据失败");
                return;
            }
            // The GDT insert rate is the chance of trying GDT first. For example, 0.7 sends about
            // 70% of calls to GDT, and the rest go to CSJ. Both are called with a fallback flag of
            // true.
            if (shouldShowByRate(config.getGdtInsertRate())) {
                showGdtInsert(activity, true, width, height, listener);
            } else {
                showCsjInsert(activity, true, width, height, listener);
            }
        } catch (Exception e) {
            NetworkClient.reportStatistics(7, 4);
            listener.onError("insert未知错误" + stackTraceOf(e));
            Log.e("fumiad", "insert未知错误");
            e.printStackTrace();
        }

    }

    public static void showNativeAd(final Activity activity, final ViewGroup rl, final boolean shu, final AdShowListener listener) {
        try {
            if (adClosed) {
                listener.onError("NativeAd广告关闭");
                Log.e("fumiad", "NativeAd广告关闭");
                return;
            }
            if (config == null) {
                NetworkClient.reportStatistics(4, 3);
                listener.onError("NativeAd获取后台数据失败");
                Log.e("fumiad", "NativeAd获取后台数据失败");
                return;
            }
            // shu picks the vertical GDT rate, and otherwise the horizontal rate is used.
            if (shouldShowByRate(shu ? config.getGdtNativeVerticalRate() : config.getGdtNativeHorizontalRate())) {
                showGdtNativeAd(activity, rl, shu, true, listener);
            } else {
                showCsjNativeAd(activity, rl, shu, true, listener);
            }
        } catch (Exception e) {
            NetworkClient.reportStatistics(4, 4);
            listener.onError("nativeAd未知异常" + stackTraceOf(e));
            Log.e("fumiad", "nativeAd未知异常");
            e.printStackTrace();
        }
    }

    //显示激励广告
    public static void showRewardVideo(final Context context, final Activity activity, final AdCallback callback, final String src, final String ghid) {
        try {
            // There is no adClosed or config check here. A null config throws inside the try and
            // is reported through the catch as an unknown error.
            if (shouldShowByRate(config.getGdtRewardVideoRate())) {
                showGdtRewardVideo(context, activity, true, callback, src, ghid);
            } else {
                showCsjRewardVideo(context, activity, true, callback, src, ghid);
            }
        } catch (Exception e) {
            NetworkClient.reportStatistics(8, 4);
            callback.onError("激励视频未知错误" + stackTraceOf(e));
            Log.e("fumiad", "激励视频未知错误");
            e.printStackTrace();
        }
    }

    public static void showRewardVideo(Context context, AdCallback callback) {
        // No activity is passed, so only the context reaches the loader.
        showRewardVideo(context, null, callback, "", "");
    }

    public static void showRewardVideoFor(Context context, String src, String ghid, AdCallback callback) {
        showRewardVideo(context, null, callback, src, ghid);
    }

    //显示全屏广告
    public static void showFullScreenVideo(final Context context, final Activity activity, final VideoAdListener listener) {
        // The holder is created before the checks and is always TYPE_CSJ. FullScreenVideoLoader
        // fills it in when the load succeeds.
        FullScreenVideoHolder holder = new FullScreenVideoHolder(FullScreenVideoHolder.TYPE_CSJ);
        if (adClosed) {
            listener.onError("FullScreenVideoAd广告关闭");
            Log.e("fumiad", "FullScreenVideoAd广告关闭");
            return;
        }
        if (config == null) {
            NetworkClient.reportStatistics(9, 3);
            listener.onError("FullScreenVideoAd获取后台信息失败");
            Log.e("fumiad", "FullScreenVideoAd获取后台信息失败");
            return;
        }
        // When isVideoSoundOn() is false, the music stream is muted before the load. Its previous
        // level is kept in savedVolume.
        if (!config.isVideoSoundOn()) {
            AudioManager audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
        }
        // setSdkValid(true) wraps only the synchronous load request. It is reset to false once the
        // request has been issued, not when the SDK calls back.
        setSdkValid(true);
        // There is no try here. An exception from adManager or the load goes back to the caller,
        // and showFullScreenVideoWithProb catches it.
        adManager.createAdNative(context).loadFullScreenVideoAd(new AdSlot.Builder()
                .setCodeId(config.getCsjFullScreenVideoId())
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(500, 500)
                .build(), new FullScreenVideoLoader(listener, holder, context, activity));
        setSdkValid(false);

    }

    /**
     * Delivers only while splashPending is true and then clears it. Further results from fallback
     * chains are dropped until the next splash call sets the flag again. A null listener leaves
     * the flag set.
     */
    public static void notifySplashResult(SplashCallback listener, boolean result, String msg) {
        if (splashPending && listener != null) {
            splashPending = false;
            listener.onAdResult(result, msg);
        }
    }

    /**
     * Returns true unless both the CSJ app id and `id` are non-empty. Any
     * exception, such as `config` still being null, also yields true, so callers fall back instead
     * of failing.
     */
    public static boolean isIdMissing(String id) {
        // Starts as missing, so an exception in the check leaves it true.
        boolean flag = true;
        try {
            if (config.getCsjAppId() != null && !config.getCsjAppId().equals("") && id != null && !id.equals("")) {
                flag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * getGdtAppId() is the value initGdt passes to GDTADManager.initWith. A GDT id counts only
     * when that value and `id` are both non-empty. Unlike isIdMissing, this throws when `config`
     * is null.
     */
    public static boolean isGdtIdMissing(String id) {
        return config.getGdtAppId() == null || config.getGdtAppId().equals("") || id == null || id.equals("");
    }

    /**
     * showCsj allows a single switch to CSJ. The fallback call passes false, so the chain cannot
     * bounce back to GDT.
     */
    public static void showGdtBanner(Activity activity, ViewGroup rl, boolean showCsj, AdStatusListener listener) {
        boolean gdtIdMissing = isGdtIdMissing(config.getGdtBannerId());
        if (gdtIdMissing) {
            if (showCsj) {
                showCsjBanner(activity, rl, false, listener);
            } else {
                NetworkClient.reportStatistics(3, 3);
                listener.onError("gdtBannerId为空");
            }
            return;
        }
        try {
            // GdtBannerListener gets the same flag, so a failed asynchronous load can still fall
            // back to CSJ once.
            UnifiedBannerView bv = new UnifiedBannerView(activity, config.getGdtBannerId(), new GdtBannerListener(showCsj, activity, rl, listener));
            // The view is added before loadAD so the banner has a parent when it renders.
            rl.addView(bv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bv.loadAD();
        } catch (Exception e) {
            // A synchronous failure here falls back only when allowed. Otherwise it is reported
            // with the stack trace.
            if (showCsj && !isIdMissing(config.getGdtBannerId())) {
                showCsjBanner(activity, rl, false, listener);
            } else {
                NetworkClient.reportStatistics(3, 4);
                listener.onError("gdtBanner广告未知异常" + stackTraceOf(e));
            }
            Log.e("fumiad", "gdtBanner广告未知异常");
            e.printStackTrace();
        }
    }

    public static void showCsjBanner(final Activity activity, final ViewGroup rl, final boolean showGdt, final AdStatusListener listener) {
        boolean csjIdMissing = isIdMissing(config.getCsjBannerId());
        if (csjIdMissing) {
            // csjDisabled also blocks the GDT fallback, so the request ends in an error.
            if (showGdt && !csjDisabled) {
                showGdtBanner(activity, rl, false, listener);
            } else {
                NetworkClient.reportStatistics(3, 3);
                listener.onError("csjBannerId为空");
            }
            return;
        }
        // The load is posted to the container, so it runs on the UI thread after the current
        // layout pass. Errors from it are handled inside BannerLoadTask.
        rl.post(new BannerLoadTask(rl, activity, showGdt, listener));
    }

    public static void showGdtNativeSplash(Activity activity, ViewGroup rl, boolean showCsj, SplashCallback listener) {
        boolean gdtIdMissing = isGdtIdMissing(config.getGdtNativeSplashId());
        if (gdtIdMissing) {
            if (showCsj) {
                showCsjNativeSplash(activity, rl, false, listener);
            } else
                listener.onAdResult(false, "gdtNativeSplashId为空");
            return;
        }
        // GdtNativeSplashLoader gets showCsj so it can fall back to the CSJ native splash after a
        // load failure.
        rl.post(new GdtNativeSplashLoader(rl, activity, listener, showCsj));
    }

    public static void showGdtNativeAd(Activity activity, ViewGroup ad, boolean shu, boolean showCsj, AdShowListener listener) {
        // The id checked here depends on shu, and the same id decides between loading and falling
        // back.
        boolean gdtIdMissing = shu ? isGdtIdMissing(config.getGdtNativeHorizontalId()) : isGdtIdMissing(config.getGdtNativeVerticalId());
        if (gdtIdMissing) {
            if (showCsj) {
                showCsjNativeAd(activity, ad, shu, false, listener);
            } else {
                NetworkClient.reportStatistics(4, 3);
                listener.onError("gdtNativeAdId为空");
            }
            return;
        }
        // Posted to the ad container so the GDT native load runs on the UI thread.
        ad.post(new GdtNativeLoadTask(shu, activity, ad, showCsj, listener));
    }

    public static void showCsjNativeSplash(Activity activity, ViewGroup rl, final boolean showGdt, final SplashCallback listener) {
        boolean csjIdMissing = isIdMissing(config.getCsjNativeSplashId());
        if (csjIdMissing) {
            // If both native splash ids are missing, the chain runs CSJ(true), then GDT(true),
            // then CSJ(false), and the last step reports through notifySplashResult.
            if (showGdt)
                showGdtNativeSplash(activity, rl, showGdt, listener);
            else
                notifySplashResult(listener, false, "csjNativeSplashId为空");
            return;
        }
        rl.post(new NativeAdLoader(rl, activity, showGdt, listener));
    }

    public static void showCsjNativeAd(final Activity activity, final ViewGroup rl, final boolean shu, final boolean showGdt, final AdShowListener listener) {
        // shu selects the horizontal CSJ id, and otherwise the vertical id is used. Both branches
        // share the same fallback and error handling.
        if (shu) {
            if (isIdMissing(config.getCsjNativeHorizontalId())) {
                if (showGdt && !csjDisabled) {
                    showGdtNativeAd(activity, rl, shu, false, listener);
                } else {
                    NetworkClient.reportStatistics(4, 3);
                    listener.onError("csjNativeAdId为空");
                }
                return;
            }
        } else {
            if (isIdMissing(config.getCsjNativeVerticalId())) {
                if (showGdt && !csjDisabled) {
                    showGdtNativeAd(activity, rl, shu, false, listener);
                } else {
                    NetworkClient.reportStatistics(4, 3);
                    listener.onError("csjNativeAdId为空");
                }
                return;
            }
        }
        // NativeAdLoader2 receives shu and showGdt so it can build the matching layout and fall
        // back after a load failure.
        rl.post(new NativeAdLoader2(rl, activity, shu, showGdt, listener));
    }

    /**
     * Reached only from showSplash, after it has checked the CSJ full-screen id. The muting step
     * matches showFullScreenVideo.
     */
    public static void showCsjFullScreenSplash(Activity activity, ViewGroup rl, SplashCallback listener) {
        if (!config.isVideoSoundOn()) {
            AudioManager audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
        }
        setSdkValid(true);
        // FullScreenAdLoader gets the activity and container so it can continue the splash flow
        // once the video finishes or fails.
        adManager.createAdNative(activity).loadFullScreenVideoAd(new AdSlot.Builder()
                .setCodeId(config.getCsjFullScreenVideoId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build(), new FullScreenAdLoader(listener, activity, rl));
        setSdkValid(false);
    }

    public static void showCsjRewardVideo(final Context context, final Activity activity, final boolean showGdt, final AdCallback listener, final String source, final String ghid) {
        try {
            // setSdkValid(true) runs before the id check, so an early return below leaves it true
            // until the next reset.
            setSdkValid(true);
            RewardVideoHolder holder = new RewardVideoHolder(RewardVideoHolder.TYPE_CSJ);
            if (isIdMissing(config.getCsjRewardVideoId())) {
                if (showGdt && !csjDisabled) {
                    showGdtRewardVideo(context, activity, false, listener, source, ghid);
                } else {
                    NetworkClient.reportStatistics(8, 3);
                    listener.onError("csjRewardVideoId为空");
                }
                return;
            }
            // With needInitCsj set, TTAdSdk.init is called with the same settings as initCsj
            // before every reward load.
            if (needInitCsj) {
                adManager = TTAdSdk.init(application,
                        new TTAdConfig.Builder()
                                .appId(config.getCsjAppId())
                                .appName(config.getCsjAppName())
                                .titleBarTheme(1)
                                .allowShowNotify(true)
                                .allowShowPageWhenScreenLock(true)
                                .directDownloadNetworkType(4, 3, 5, 2)
                                .supportMultiProcess(false)
                                .build());
            }
            TTAdNative ttAdNative = adManager.createAdNative(context);
            // CsjRewardVideoLoader fills in the holder and gets showGdt, source and ghid so it can
            // fall back to GDT or report the reward.
            ttAdNative.loadRewardVideoAd(
                    new AdSlot.Builder()
                            .setCodeId(config.getCsjRewardVideoId())
                            .setSupportDeepLink(true)
                            .setExpressViewAcceptedSize(500, 500)
                            .setImageAcceptedSize(1080, 1920)
                            .setRewardName("激励视频奖励")
                            .setRewardAmount(1)
                            .setUserID("")
                            .setOrientation(1)
                            .build(),
                    new CsjRewardVideoLoader(showGdt, context, activity, listener, source, ghid, holder));
            setSdkValid(false);
        } catch (Exception e) {
            // After an exception, the fallback also requires a GDT reward id. A switch that could
            // only fail again is reported here instead.
            if (showGdt && !csjDisabled && !isGdtIdMissing(config.getGdtRewardVideoId())) {
                showGdtRewardVideo(context, activity, false, listener, source, ghid);
            } else {
                NetworkClient.reportStatistics(8, 4);
                listener.onError("csjRewardVideo未知异常" + stackTraceOf(e));
            }
            Log.e("fumiad", "csjRewardVideo未知异常");
            e.printStackTrace();
        }
    }

    public static void showCsjSplash(Activity activity, ViewGroup rl, boolean showGdt, SplashCallback listener) {
        try {
            // A missing CSJ splash id goes straight to GDT when allowed. The GDT call passes
            // false, ending the chain.
            if (isIdMissing(config.getCsjSplashId())) {
                if (showGdt) {
                    showGdtSplash(activity, rl, false, listener);
                } else {
                    NetworkClient.reportStatistics(1, 3);
                    notifySplashResult(listener, false, "csjId没有配置");
                }
                return;
            }
            // CsjSplashLoader runs on the UI thread and handles the load result and any later GDT
            // fallback itself.
            rl.post(new CsjSplashLoader(rl, activity, showGdt, listener));
        } catch (Exception e) {
            if (showGdt && !csjDisabled) {
                showGdtSplash(activity, rl, false, listener);
            } else {
                NetworkClient.reportStatistics(1, 4);
                notifySplashResult(listener, false, "csjSplash未知错误" + stackTraceOf(e));
            }
            Log.e("fumiad", "csjSplash未知错误");
            e.printStackTrace();

        }
    }

    public static void showGdtSplash(Activity activity, ViewGroup rl, boolean showCsj, SplashCallback listener) {
        try {
            // No id check happens here. The posted GdtSplashRunnable does the loading and, when
            // allowed, the CSJ fallback.
            rl.post(new GdtSplashRunnable(showCsj, activity, rl, listener));
        } catch (Exception e) {
            if (showCsj && !isIdMissing(config.getCsjSplashId())) {
                showCsjSplash(activity, rl, false, listener);
            } else {
                NetworkClient.reportStatistics(1, 4);
                notifySplashResult(listener, false, "gdtSplash未知错误" + stackTraceOf(e));
            }
            Log.e("fumiad", "gdtSplash未知错误");
            e.printStackTrace();
        }
    }

    /**
     * allowFallback is used only on the alternating new-splash branch. The rate split and the
     * native branch always allow one fallback.
     */
    public static void showNativeSplash(Activity activity, ViewGroup rl, boolean allowFallback, SplashCallback listener) {
        // The zhike splash rate is a probability. For example, 0.2 sends about one call in
        // five to the zhiKe request, and the rest go through the daily splash counter.
        boolean showZhike = config.getZhikeSplashRate() > new Random().nextDouble();
        if (showZhike)
            NetworkClient.getInstance().fetchAsync(NetworkClient.host() + "/zhiKe?fumiId=" + fumiId + "&type=1", new ZhikeResponseHandler(activity, listener, rl));
        else {
            // The default of 0 makes the very first splash on a device count as a new day.
            long lastTime = activity.getSharedPreferences("fumi", Context.MODE_PRIVATE).getLong("KEY_lastSplashTime", 0);
            boolean csjNext;
            long time = System.currentTimeMillis();
            // The new timestamp is written right after the old one is read, so the comparison
            // below uses the previous splash time.
            activity.getSharedPreferences("fumi", Context.MODE_PRIVATE).edit().putLong("KEY_lastSplashTime", time).apply();
            Calendar calendar = Calendar.getInstance();
            // The millisecond field is left as is, so dayStart falls within one second after local
            // midnight. For example, at 14:30:12.345 it is 00:00:00.345 today.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            long dayStart = calendar.getTimeInMillis();
            int nowCount;
            // times is the stored count before this call, and that old value is what gets compared
            // with the daily limit.
            int times = activity.getSharedPreferences("fumi", Context.MODE_PRIVATE).getInt("KEY_todaySplashCount", 0);
            // dayStart is today's local midnight. A last splash from before midnight starts a new
            // day: the count resets to 1 and the first network comes from isGdtFirst().
            if (lastTime < dayStart) {
                nowCount = 1;
                // On a new day, csjNext is true exactly when config says GDT should not go first.
                csjNext = !config.isGdtFirst();
            } else {
                boolean gdtFirst = config.isGdtFirst();
                // KEY_lastIsGdt doubles as "CSJ next". After a GDT splash, true is stored, so the
                // next call picks CSJ. After CSJ, false is stored, so the next picks GDT. When the
                // key is absent, it defaults to the opposite of isGdtFirst.
                csjNext = activity.getSharedPreferences("fumi", Context.MODE_PRIVATE).getBoolean("KEY_lastIsGdt", !gdtFirst);
                nowCount = activity.getSharedPreferences("fumi", Context.MODE_PRIVATE).getInt("KEY_todaySplashCount", 0) + 1;
            }
            activity.getSharedPreferences("fumi", Context.MODE_PRIVATE).edit().putInt("KEY_todaySplashCount", nowCount).apply();
            // Below the daily splash limit, the splash goes either to the alternating CSJ/GDT pair
            // or to a rate split on the GDT splash rate. Once the count reaches the limit, the rest
            // of this method uses the native splash instead, split on the GDT native splash rate.
            if (times < config.getDailySplashLimit()) {
                if (config.isNewSplash()) {
                    if (csjNext) {
                        activity.getSharedPreferences("fumi", Context.MODE_PRIVATE).edit().putBoolean("KEY_lastIsGdt", false).apply();
                        showCsjSplash(activity, rl, allowFallback, listener);
                    } else {
                        activity.getSharedPreferences("fumi", Context.MODE_PRIVATE).edit().putBoolean("KEY_lastIsGdt", true).apply();
                        showGdtSplash(activity, rl, allowFallback, listener);
                    }
                } else if (shouldShowByRate(config.getGdtSplashRate())) {
                    showGdtSplash(activity, rl, true, listener);
                } else {
                    showCsjSplash(activity, rl, true, listener);
                }
                return;
            }
            try {
                if (adClosed) {
                    notifySplashResult(listener, false, "NativeAd广告关闭");
                    Log.e("fumiad", "NativeAd广告关闭");
                    return;
                }
                if (config == null) {
                    NetworkClient.reportStatistics(1, 3);
                    notifySplashResult(listener, false, "NativeAd获取后台数据失败");
                    Log.e("fumiad", "NativeAd获取后台数据失败");
                    return;
                }
                // The GDT native splash rate is the chance of starting with GDT. For example, 0.4
                // gives GDT about two calls in five.
                if (shouldShowByRate(config.getGdtNativeSplashRate())) {
                    showGdtNativeSplash(activity, rl, true, listener);
                } else
                    showCsjNativeSplash(activity, rl, true, listener);

            } catch (Exception e) {
                NetworkClient.reportStatistics(1, 4);
                notifySplashResult(listener, false, "nativeAd未知异常" + stackTraceOf(e));
                Log.e("fumiad", "nativeAd未知异常");
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call replaces the static interstitialAd. The listener keeps the size so a CSJ fallback
     * can reuse it.
     */
    public static void showGdtInsert(Activity activity, boolean showCsj, float width, float height, final AdResultListener listener) {
        if (isGdtIdMissing(config.getGdtInsertId())) {
            if (showCsj) {
                showCsjInsert(activity, false, width, height, listener);
            } else {
                NetworkClient.reportStatistics(7, 3);
                listener.onError("gdtInsertId为空");
            }
            return;
        }
        try {
            // loadAD is asynchronous. GdtInterstitialListener handles display and any CSJ fallback
            // after a failed load.
            interstitialAd = new UnifiedInterstitialAD(activity, config.getGdtInsertId(), new GdtInterstitialListener(showCsj, activity, width, height, listener));
            interstitialAd.loadAD();
        } catch (Exception e) {
            if (showCsj && !isIdMissing(config.getCsjInsertId())) {
                showCsjInsert(activity, false, width, height, listener);
            } else {
                NetworkClient.reportStatistics(7, 4);
                listener.onError("gdtInsert未知错误" + stackTraceOf(e));
            }
            Log.e("fumiad", "gdtInsert未知错误");
            e.printStackTrace();
        }
    }

    public static void showCsjInsert(Activity activity, boolean showGdt, final float width, final float height, final AdResultListener listener) {
        // A missing CSJ insert id goes to GDT only when allowed and csjDisabled is false.
        if (isIdMissing(config.getCsjInsertId())) {
            if (showGdt && !csjDisabled) {
                showGdtInsert(activity, false, width, height, listener);
            } else {
                NetworkClient.reportStatistics(7, 3);
                listener.onError("csjInsertId为空");
            }
            return;
        }
        try {
            setSdkValid(true);
            TTAdNative ttAdNative = adManager.createAdNative(activity);
            // One express interstitial is requested at the caller's width and height.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(config.getCsjInsertId())
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(width, height)
                    .setImageAcceptedSize(640, 320)
                    .build();
            // CsjInterstitialLoader receives showGdt, the activity and the size so it can render
            // the ad or fall back to GDT.
            ttAdNative.loadInteractionExpressAd(adSlot, new CsjInterstitialLoader(showGdt, activity, width, height, listener));
            setSdkValid(false);
        } catch (Exception e) {
            if (showGdt && !csjDisabled && !isGdtIdMissing(config.getGdtInsertId())) {
                showGdtInsert(activity, false, width, height, listener);
            } else {
                NetworkClient.reportStatistics(7, 4);
                listener.onError("csjInsert未知错误" + stackTraceOf(e));
            }
            Log.e("fumiad", "csjInsert未知错误");
            e.printStackTrace();
        }
    }

    public static void showGdtRewardVideo(final Context context, final Activity activity, boolean showCsj, final AdCallback listener, final String source, final String ghid) {
        try {
            // A one-element array lets the anonymous-style listener object change a flag captured
            // here.
            final boolean[] hasReward = {false};
            RewardVideoHolder holder = new RewardVideoHolder(RewardVideoHolder.TYPE_GDT);
            if (isGdtIdMissing(config.getGdtRewardVideoId())) {
                if (showCsj) {
                    showCsjRewardVideo(context, activity, false, listener, source, ghid);
                } else {
                    NetworkClient.reportStatistics(8, 3);
                    listener.onError("gdtRewardVideoId为空");
                    // The fresh holder has no listener yet, so this call only passes through it.
                    holder.onError("gdtRewardVideoId为空");
                }
                return;
            }
            // RewardVideoListener gets the holder, reward flag, source, ghid and the fallback
            // flag, and reports both the load result and the reward.
            RewardVideoAD rewardVideoAD = new RewardVideoAD(context, config.getGdtRewardVideoId(), new RewardVideoListener(listener, holder, activity, hasReward, source, ghid, showCsj, context));
            // The holder keeps the GDT ad so a later showAd can call showAD on it.
            holder.setGdtAd(rewardVideoAD);
            rewardVideoAD.loadAD();
        } catch (Exception e) {
            if (showCsj && !isIdMissing(config.getCsjRewardVideoId())) {
                showCsjRewardVideo(context, activity, false, listener, source, ghid);
            } else {
                NetworkClient.reportStatistics(8, 4);
                listener.onError("gdtRewardVideo未知错误" + stackTraceOf(e));
            }
            Log.e("fumiad", "gdtRewardVideo未知错误");
            e.printStackTrace();
        }
    }

    /**
     * synchronized so two concurrent calls cannot both build and assign adManager at once. An
     * empty CSJ app id returns early and leaves adManager as it was.
     */
    public static synchronized void initCsj(ZhikeLoadCallback callback) {
        try {
            String appId = config.getCsjAppId();
            if (appId == null || appId.equals("")) {
                return;
            }
            setSdkValid(true);
            TTAdConfig csjConfig = new TTAdConfig.Builder()
                    .appId(config.getCsjAppId())
                    .appName(config.getCsjAppName())
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .allowShowPageWhenScreenLock(true)
                    .directDownloadNetworkType(4, 3, 5, 2)
                    .supportMultiProcess(false)
                    .build();
            adManager = TTAdSdk.init(application, csjConfig);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError("csj初始化错误" + stackTraceOf(e));
            }
            Log.e("fumiad", "csj初始化错误");
            e.printStackTrace();
        }
        // Runs after either success or a caught failure, closing the valid window opened before
        // init.
        setSdkValid(false);
    }


    public static void initGdt(Context context, ZhikeLoadCallback callback) {
        try {
            // csjDisabled also skips GDT init, and so does an empty GDT app id.
            if (csjDisabled) {
                return;
            }
            if (config.getGdtAppId() == null || config.getGdtAppId().equals("")) {
                return;
            }
            GDTADManager.getInstance().initWith(context, config.getGdtAppId());
        } catch (Exception e) {
            // callback must not be null on this path, unlike in initCsj, which checks it.
            callback.onError("gdt初始化错误" + stackTraceOf(e));
            Log.e("fumiad", "gdt初始化错误");
            e.printStackTrace();
        }
    }

    /**
     * showFullScreenVideoWithProb
     *
     * @param context  上下文
     * @param activity activity
     * @param listener 监听
     */
    public static void showFullScreenVideoWithProb(final Context context, final Activity activity, final VideoAdListener listener) {
        try {
            // The zhike full-screen rate is the probability of taking the zhiKe request instead of
            // a CSJ full-screen video. For example, 0.25 sends about a quarter of calls there.
            boolean showZhike = config.getZhikeFullScreenRate() > new Random().nextDouble();
            if (showZhike) {
                // A zhiKe holder starts empty. ZhikeRequestCallback fills it from the response and
                // notifies the listener. Here type=2 in the query, while the splash request sends
                // type=1.
                FullScreenVideoHolder holder = new FullScreenVideoHolder(FullScreenVideoHolder.TYPE_ZHIKE);
                String url = NetworkClient.host() + "/zhiKe?fumiId=" + fumiId + "&type=2";
                NetworkClient.getInstance().fetchAsync(url, new ZhikeRequestCallback(holder, listener, activity));
            } else {
                showFullScreenVideo(context, activity, listener);
            }

        } catch (Exception e) {
            NetworkClient.reportStatistics(9, 4);
            listener.onError("FullScreenVideoAd未知错误" + stackTraceOf(e));
            Log.e("fumiad", "FullScreenVideoAd未知错误");
            e.printStackTrace();
        }
    }

    public static void showFullScreenVideoWithProb(Context context, VideoAdListener listener) {
        // No activity is passed, so only the context reaches the load.
        showFullScreenVideoWithProb(context, null, listener);
    }

    /**
     * Draw feed goes through CSJ only, with no rate split or GDT fallback.
     * NativeExpressLoadForwarder relays the SDK results to the caller's listener.
     */
    public static void loadDrawFeed(Activity activity, int width, int height, int adNum, TTAdNative.NativeExpressAdListener listener) {
        setSdkValid(true);
        try {
            // adNum sets how many ads are requested in one load.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(config.getCsjDrawFeedId())
                    .setSupportDeepLink(true)
                    .setAdCount(adNum)
                    .setExpressViewAcceptedSize(width, height)
                    .setImageAcceptedSize(640, 320)
                    .build();
            adManager.createAdNative(activity).loadExpressDrawFeedAd(adSlot, new NativeExpressLoadForwarder(listener));
            setSdkValid(false);
        } catch (Exception e) {
            Log.e("fumiad", "draw信息流未知错误");
            e.printStackTrace();
            NetworkClient.reportStatistics(10, 4);
            // Failures reach the listener with code 0 and the stack trace appended.
            listener.onError(0, "draw信息流未知错误" + stackTraceOf(e));
        }

    }

    public static void setFumiId(String id) {
        fumiId = id;
    }

    public static void setAdClosed(boolean b) {
        adClosed = b;
    }

    /**
     * Returns the value it was given, so a call can be used inline as a condition.
     */
    public static boolean setSplashPending(boolean splashPending) {
        AdManager.splashPending = splashPending;
        return splashPending;
    }

    /**
     * Returns the value it was given, like setSplashPending.
     */
    public static boolean setInitFailed(boolean initFailed) {
        AdManager.initFailed = initFailed;
        return initFailed;
    }

    public static String getFumiId() {
        return fumiId;
    }

    public static void setNeedInitCsj(boolean b) {
        needInitCsj = b;
    }

    public static void setCsjDisabled(boolean b) {
        csjDisabled = b;
    }

    /**
     * When the optional runtime class is absent, this does nothing. Only ClassNotFoundException is
     * caught, so other errors from the runtime call propagate.
     */
    public static void setSdkValid(boolean isSdkValid) {
        try {
            Class.forName("com.quads.matrix2.Runtime");
            com.quads.matrix2.Runtime.valid(isSdkValid);
        } catch (ClassNotFoundException e) {

        }
    }

    /**
     * The rate is compared with a uniform draw in [0, 1). A rate of 0 or below never passes, 1 or
     * above always does, and 0.3 passes about 30% of the time. With csjDisabled set, every split
     * takes its CSJ branch.
     */
    public static boolean shouldShowByRate(double rate) {
        if (csjDisabled) {
            return false;
        }
        return rate > new Random().nextDouble();
    }
}
