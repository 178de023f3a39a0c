/*
 * Runs playback of one video, from loading its detail to saving the play log. initData requests
 * the detail and gives the answer to VodDetailCallback. The static setters and loadDetail are how
 * such helpers fill in the video, its play sources and the score. startPlay resets the per-episode
 * state, asks for try-see and saved progress, and resolves the address on a worker thread.
 * setPlayUrl then picks one of three routes to the AvVideoView: an HTTP probe, a header task, or a
 * referer loader. Listener, callback and task classes reach the shared fields only through the
 * static accessors, and the fields they may touch off the main thread are volatile.
 */
package top.elmeza.vod.ui.play;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dueeeke.videoplayer.player.VideoView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ad.bridge.AdManager;
import app.api.VodApiService;
import app.ui.play.AddPlayLogCallback;
import app.ui.play.AnnouncementTask;
import app.ui.play.AutoTimerTask;
import app.ui.play.DanmakuScoreCallback;
import app.ui.play.EpisodeDialog;
import app.ui.play.ItemListHost;
import app.ui.play.JiexiCallback;
import app.ui.play.JiexiHttpCallback;
import app.ui.play.NewPlayRewardListener;
import app.ui.play.ParsePlayUrlTask;
import app.ui.play.PlayCheckCallback;
import app.ui.play.PlayControllerClickListener;
import app.ui.play.PlayEventAdapter;
import app.ui.play.PlaySourceDialog;
import app.ui.play.PlayStateListener;
import app.ui.play.PlayUrlTask;
import app.ui.play.ResultStringCallback;
import app.ui.play.VideoUrlLoader;
import app.ui.play.VodDetailCallback;
import app.ui.play.VodTrySeeCallback;
import app.ui.play.WatchScoreCallback;
import app.url.CastCallback;
import app.url.JiexiParser;
import app.vod.core.util.ServiceFactory;
import app.vod.core.util.UserSession;
import cn.mahua.av.play.AvVideoController;
import cn.mahua.av.play.AvVideoView;
import cn.mahua.av.play.ComponentHolder;
import cn.mahua.av.play.ParseOptions;
import httpclient.exception.ApiException;
import httpclient.request.RequestExecutor;
import httpclient.request.observer.ResultObserver;
import kotlin.jvm.internal.Ref;
import lib.media.player.core.event.PlayEvent;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;
import top.elmeza.vod.bean.PlayFromBean;
import top.elmeza.vod.bean.PlayScoreBean;
import top.elmeza.vod.bean.UrlBean;
import top.elmeza.vod.bean.VodBean;
import top.elmeza.vod.ui.login.LoginActivity;

/**
 * The play screen of one video (Intent extra PlayActivity.EXTRA_VOD_ID): loads its detail, resolves the
 * episode's address (a direct link is probed, any other goes through the play source's parse services),
 * plays it in the AvVideoView under its controller within the try-see limit, counts watch time and
 * danmaku points, and saves the play log when left. Below the player: the detail (VideoDetailFragment), and
 * over it the summary or episode panel.
 */
public class NewPlayActivity extends BaseActivity implements VideoDetailFragment.Presenter, VideoDetailFragment.WatchInfo,
        VideoDetailFragment.Player, VideoDetailFragment.OnVodClickListener, PlayListFragment.Host {

    private static final String TAG = "NewPlayActivity";
    /** Retries after a player error before giving up. */
    private static final int MAX_RETRY = 3;
    /** Watch time reported for points each time it adds up to this many seconds. */
    private static final int WATCH_REPORT_SECONDS = 1800;
    /**
     * changeSpeed uses one index for this array and for AvVideoController.SPEED_LABELS, so the two
     * must list speeds in the same order; index 3 is normal speed.
     */
    private static final float[] SPEEDS = {2f, 1.5f, 1.25f, 1f, 0.75f, 0.5f};
    /**
     * Matches a variant line of an HLS master playlist and captures its height: for
     * "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=1280x720", group 1 is "720", later shown as
     * "720P".
     */
    private static final Pattern RESOLUTION = Pattern.compile("#EXT-X-STREAM-INF:.*RESOLUTION=\\d+x(\\d+)");
    /**
     * One static client serves every probe and playlist fetch, on all instances of this screen.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    private final VodApiService api = ServiceFactory.create(VodApiService.class);
    private AvVideoController controller;
    private ComponentHolder componentHolder;
    /**
     * Created with the activity, so it exists before any parse starts, and reused for every parse
     * and retry of this screen.
     */
    private final JiexiCallback parseCallback = new JiexiCallback(this);
    private ParseOptions parseOptions;
    private Timer watchTimer;

    private int vodId;
    private VodBean vodBean;
    private PlayScoreBean playScore;
    private List<PlayFromBean> playFromList;
    private PlayFromBean playFrom;
    private int playFromIndex;
    private int playSourceIndex;
    private int urlIndex;
    /**
     * Index of the parse service last tried. -1 means none yet, so the first retryParse tries
     * index 0; choosing another play source resets it to -1.
     */
    private volatile int curFailIndex = -1;
    /**
     * Position in milliseconds to continue from while the player reports none; getCurrentProgress
     * falls back to it.
     */
    private long curProgress;
    private long videoDuration;
    private long videoNetProgress;
    /**
     * Request headers for the resolved address, volatile because it may be written off the main
     * thread; setPlayUrl reads the Referer from it, and startPlay clears it.
     */
    private volatile Map<String, String> headers;
    private volatile boolean playing;
    /**
     * Set in onDestroy so work still running elsewhere can see through isParseFailed that the
     * screen is gone; startPlay clears it for each new episode.
     */
    private volatile boolean parseFailed;
    /**
     * While true, setPlayUrl probes any address that is not protocol-relative; setParseEnabled can
     * turn it off, and startPlay turns it back on.
     */
    private boolean parseEnabled = true;
    private String playUrl;
    private String currentUrl;
    private boolean prepared;
    private boolean resumeFromHistory;
    private boolean playError;
    private int retryCount;
    private boolean fullScreen;
    private boolean backClicked;
    private boolean canWatch;
    private boolean adRewarded;
    /**
     * Volatile because the watch timer's task reads and writes it through the static accessors;
     * reset to 0 whenever a new timer starts.
     */
    private volatile int tickCount;
    private volatile boolean firstRun = true;
    /**
     * Seconds watched so far; setWatchSeconds reports to the server at every multiple of
     * WATCH_REPORT_SECONDS.
     */
    private volatile int watchSeconds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_play;
    }

    @Override
    protected void initView() {
        controller = new AvVideoController(this);
        controller.setControllerClickListener(new PlayControllerClickListener(this));
        componentHolder = new ComponentHolder(this);
        AvVideoView videoView = getVideoView(this);
        videoView.setVideoController(controller);
        videoView.addOnStateChangeListener(new PlayStateListener(this));
        videoView.setPlayEventListener(new PlayEventAdapter(this));
    }

    @Override
    protected void initData() {
        // A missing extra gives id 0, which is still requested.
        vodId = getIntent().getIntExtra(PlayActivity.EXTRA_VOD_ID, 0);
        RequestExecutor.execute(this, api.getVodDetail(vodId, 6), new VodDetailCallback(this, this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        getVideoView(this).pause();
        // A back press already started a log save with finish, so the pause that follows skips a
        // second one; any other pause, such as leaving for the home screen, saves the log without
        // closing.
        if (!backClicked) {
            addPlayLog(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the pause in onPause; the player is resumed on every return to the screen.
        getVideoView(this).resume();
    }

    @Override
    protected void onDestroy() {
        // Set before release so work still running elsewhere sees through isParseFailed that the
        // screen is gone.
        parseFailed = true;
        getVideoView(this).release();
        super.onDestroy();
    }

    /** Leaves full screen first; else saves the play log and closes once it is saved. */
    @Override
    public void onBackPressed() {
        if (fullScreen) {
            getVideoView(this).stopFullScreen();
        } else {
            // Marks the exit, so the onPause that follows finish does not save the log a second
            // time.
            backClicked = true;
            addPlayLog(true);
        }
    }

    public Activity getActivity() {
        return this;
    }

    /** Plays the current episode of the current play source from the start of its resolution. */
    public void startPlay() {
        List<UrlBean> items = playFrom.getVodItems();
        if (items == null || items.isEmpty()) {
            ToastUtils.showShort("此线路暂无剧集，请更换播放源");
            return;
        }
        // Clamps a stale index into the list: with 5 episodes, 7 becomes 4 and -1 becomes 0.
        urlIndex = Math.max(0, Math.min(urlIndex, items.size() - 1));
        // The old stream is released and every per-episode flag and counter is reset before the
        // new address is resolved, so no state of the previous episode carries over.
        getVideoView(this).release();
        playing = false;
        parseFailed = false;
        parseEnabled = true;
        headers = null;
        prepared = false;
        playError = false;
        retryCount = 0;
        videoNetProgress = 0;
        // The parse services come from the source's parse2 field; without player info,
        // ParseOptions gets null.
        parseOptions = new ParseOptions(playFrom.getPlayer_info() == null ? null : playFrom.getPlayer_info().getParse2());
        // Try-see, saved progress and the view count are requested while the address resolves,
        // each with the one-based episode number from nid.
        checkTrySee(this);
        RequestExecutor.execute(this, api.getVideoProgress(String.valueOf(vodId), nid(), sourceName()), new VideoProgressCallback(this));
        RequestExecutor.execute(this, api.recordVideoView(String.valueOf(vodId), nid()), new ResultStringCallback());
        String url = items.get(urlIndex).getUrl();
        // The address goes to ParsePlayUrlTask both inside a Ref holder and as a plain string,
        // together with an empty second holder. The task runs on a new thread named "play-url",
        // not on the main thread.
        Ref.ObjectRef<String> urlRef = new Ref.ObjectRef<>();
        urlRef.element = url;
        new Thread(new ParsePlayUrlTask(this, urlRef, new Ref.ObjectRef<>(), url), "play-url").start();
    }

    public static void startPlay(NewPlayActivity a) {
        a.startPlay();
    }

    /**
     * Starts an episode from its beginning: the saved progress and history resume are cleared
     * before startPlay.
     */
    public void playEpisode(int position) {
        urlIndex = position;
        curProgress = 0;
        resumeFromHistory = false;
        startPlay();
    }

    // ---- what the detail and its panels ask of the play screen ----

    @Override
    public void selectItem(int position) {
        // playEpisode sets urlIndex first, then the controller's label is set for the same
        // position.
        playEpisode(position);
        selectEpisode(position);
    }

    /** Another play source: the same episode from where it is, through that source. */
    @Override
    public void onPlayFromSelected(PlayFromBean from, int index) {
        // The position is taken before startPlay releases the player, so the new source can
        // continue from the same point.
        curProgress = getCurrentProgress(this);
        playSourceIndex = index;
        playFrom = from;
        playFromIndex = from.getIndex();
        // The new source's parse services are tried from the first one again.
        curFailIndex = -1;
        startPlay();
    }

    @Override
    public void onPrimaryClick() {
        SummaryFragment summary = new SummaryFragment();
        Bundle args = new Bundle();
        args.putInt(SummaryFragment.ARG_VOD_ID, vodId);
        summary.setArguments(args);
        // The summary replaces whatever panel is in fl_panel; the commit runs at once and is
        // allowed after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_panel, summary).commitNowAllowingStateLoss();
    }

    /** The episode panel; playback waits while it is open. */
    @Override
    public void onSecondaryClick() {
        getVideoView(this).pause();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_panel, new PlayListFragment()).commitNowAllowingStateLoss();
    }

    @Override
    public void hidePlayList() {
        // Removes whichever panel is shown and does nothing when none is; playback is resumed
        // separately through resumePlayback.
        Fragment panel = getSupportFragmentManager().findFragmentById(R.id.fl_panel);
        if (panel != null) {
            getSupportFragmentManager().beginTransaction().remove(panel).commitNowAllowingStateLoss();
        }
    }

    @Override
    public void resumePlayback() {
        getVideoView(this).resume();
    }

    @Override
    public boolean hasWatchCount() {
        return canWatch;
    }

    /** "" until an address is resolved. */
    @Override
    public String getPlayUrl() {
        return playUrl == null ? "" : playUrl;
    }

    /** A related video: its own play screen in place of this one. */
    @Override
    public void onVodClick(VodBean vod) {
        startActivity(new Intent(this, NewPlayActivity.class).putExtra(PlayActivity.EXTRA_VOD_ID, vod.getVodId()));
        // finish lets the new screen replace this one; the onPause that follows still saves this
        // video's log, since backClicked is false.
        finish();
    }

    public void selectEpisode(int position) {
        List<UrlBean> items = playFrom.getVodItems();
        // Only the controller's selected-episode label changes; an index past the end of the list
        // leaves it as it was.
        if (items != null && position < items.size()) {
            ((TextView) controller.findViewById(R.id.tv_av_selected)).setText(items.get(position).getName());
        }
    }

    /** Play events: watch time runs only while the video plays. */
    public void handlePlayEvent(PlayEvent event) {
        if (event.getState() == VideoView.STATE_PLAYING) {
            // Only one timer runs at a time: a repeated PLAYING event keeps the current timer, and
            // an event with any other state cancels it, so watch time stops while not playing.
            if (watchTimer == null) {
                tickCount = 0;
                watchTimer = new Timer("watch-time", true);
                // The task runs at once and then every 60 seconds, on a daemon thread that does
                // not keep the process alive.
                watchTimer.schedule(new AutoTimerTask(this), 0, 60_000);
            }
        } else if (watchTimer != null) {
            watchTimer.cancel();
            watchTimer = null;
        }
    }

    public float calculateProgressRatio(long currentProgress, long duration) {
        // A zero or unknown duration gives 0 instead of dividing by zero; 30000 of 120000 gives
        // 0.25.
        return duration > 0 ? (float) currentProgress / duration : 0f;
    }

    private String nid() {
        // Episode numbers sent to the server are one-based: urlIndex 0 is sent as "1".
        return String.valueOf(urlIndex + 1);
    }

    private String sourceName() {
        return sourceName(playFrom);
    }

    /** A play source's name as its tab and the play-source dialog show it ("" without player info). */
    static String sourceName(PlayFromBean from) {
        return from.getPlayer_info() == null ? "" : from.getPlayer_info().getName();
    }

    private static void checkTrySee(NewPlayActivity a) {
        RequestExecutor.execute(a, a.api.checkVodTrySee(String.valueOf(a.vodId), "1", a.nid()), new VodTrySeeCallback(a));
    }

    private void addPlayLog(boolean finishWhenDone) {
        // With no play source there is nothing to log, but a back press still closes the screen.
        if (playFrom == null) {
            if (finishWhenDone) {
                finish();
            }
            return;
        }
        // The log carries the episode number, source name, controller percentage, zero-based
        // episode index, position and source index; AddPlayLogCallback gets finishWhenDone and
        // decides whether to close.
        RequestExecutor.execute(this, api.addViewLog(String.valueOf(vodId), nid(), sourceName(),
                String.valueOf(controller.getPercentage()), String.valueOf(urlIndex),
                String.valueOf(getCurrentProgress(this)), String.valueOf(playSourceIndex)),
                new AddPlayLogCallback(this, finishWhenDone));
    }

    // ---- the player, its controller and the address ----

    public static AvVideoView getVideoView(NewPlayActivity a) {
        return (AvVideoView) a.findCachedViewById(R.id.videoView);
    }

    public static AvVideoController getController(NewPlayActivity a) {
        return a.controller;
    }

    public static AvVideoController getVideoController(NewPlayActivity a) {
        return a.controller;
    }

    public static ComponentHolder getComponentHolder(NewPlayActivity a) {
        return a.componentHolder;
    }

    public static ParseOptions getParseOptions(NewPlayActivity a) {
        return a.parseOptions;
    }

    public static CastCallback getParseCallback(NewPlayActivity a) {
        return a.parseCallback;
    }

    public static String getTag(NewPlayActivity a) {
        return TAG;
    }

    /**
     * Hands a resolved address to the player. A direct link is probed first (JiexiHttpCallback decides the
     * headers from the answer); a parsed one goes with the source's embedded Referer or the mgtv headers
     * (PlayUrlTask), else with the parser's Referer (VideoUrlLoader).
     */
    public static void setPlayUrl(NewPlayActivity a, String url) {
        a.playUrl = url;
        // parse2 is read here only to check for an "ikheader=" marker.
        String parse2 = a.playFrom.getPlayer_info() == null ? null : a.playFrom.getPlayer_info().getParse2();
        // A protocol-relative address, one starting with "//", skips the probe even while parsing
        // is enabled.
        if (a.parseEnabled && !url.startsWith("//")) {
            // The probe runs asynchronously on OkHttp's threads, and JiexiHttpCallback continues
            // from its answer.
            HTTP.newCall(new Request.Builder().url(url).build()).enqueue(new JiexiHttpCallback(a, url));
        } else if ((parse2 != null && parse2.contains("ikheader=")) || url.contains("mgtv.com")) {
            // Both routes post to the video view, so the player is set up on the main thread.
            getVideoView(a).post(new PlayUrlTask(a, url));
        } else {
            Ref.ObjectRef<String> referer = new Ref.ObjectRef<>();
            Map<String, String> parsed = a.headers;
            // With no stored headers, the referer holder stays null.
            referer.element = parsed == null ? null : parsed.get("Referer");
            getVideoView(a).post(new VideoUrlLoader(a, url, referer));
        }
    }

    public static void setCurrentUrl(NewPlayActivity a, String url) {
        a.currentUrl = url;
    }

    public static boolean isPlaying(NewPlayActivity a) {
        return a.playing;
    }

    public static void setPlaying(NewPlayActivity a, boolean playing) {
        a.playing = playing;
    }

    public static void setParseEnabled(NewPlayActivity a, boolean parseEnabled) {
        a.parseEnabled = parseEnabled;
    }

    public static boolean isParseFailed(NewPlayActivity a) {
        return a.parseFailed;
    }

    public static int getCurFailIndex(NewPlayActivity a) {
        return a.curFailIndex;
    }

    public static void setCurFailIndex(NewPlayActivity a, int curFailIndex) {
        a.curFailIndex = curFailIndex;
    }

    /** The parser answered an empty address: parse again from its next candidate. */
    public static void retryParse(NewPlayActivity a) {
        // The index advances before use, so after -1 the first retry tries candidate 0. Once it
        // reaches the number of candidates, for example 3 of 3, the parse callback's error path
        // runs instead.
        a.curFailIndex++;
        if (a.curFailIndex < a.parseOptions.getParseUrls().size()) {
            // The episode's original address is parsed again with a null second argument, not the
            // failed result.
            JiexiParser.INSTANCE.parse(a.playFrom.getVodItems().get(a.urlIndex).getUrl(), null, a.parseOptions,
                    a.parseCallback, a.curFailIndex);
        } else {
            a.parseCallback.onError();
        }
    }

    public static Map<String, String> getHeaders(NewPlayActivity a) {
        return a.headers;
    }

    public static void setHeaders(NewPlayActivity a, Map<String, String> headers) {
        a.headers = headers;
    }

    // ---- the video and its place ----

    public static VodBean getVodBean(NewPlayActivity a) {
        return a.vodBean;
    }

    public static void setVodBean(NewPlayActivity a, VodBean vodBean) {
        a.vodBean = vodBean;
    }

    public static PlayScoreBean getPlayScore(NewPlayActivity a) {
        return a.playScore;
    }

    public static void setPlayScore(NewPlayActivity a, PlayScoreBean playScore) {
        a.playScore = playScore;
    }

    public static void setPlayFromIndex(NewPlayActivity a, int playFromIndex) {
        a.playFromIndex = playFromIndex;
    }

    public static PlayFromBean getPlayFrom(NewPlayActivity a) {
        return a.playFrom;
    }

    public static void setPlayFrom(NewPlayActivity a, PlayFromBean playFrom) {
        a.playFrom = playFrom;
    }

    public static PlayFromBean getDefaultPlayFrom(NewPlayActivity a) {
        // The first entry of the video's play list, or null when that list is missing or empty.
        List<PlayFromBean> list = a.vodBean.getVod_play_list();
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public static void setPlayFromList(NewPlayActivity a, List<PlayFromBean> playFromList) {
        a.playFromList = playFromList;
    }

    public static int getPlaySourceIndex(NewPlayActivity a) {
        return a.playSourceIndex;
    }

    public static void setPlaySourceIndex(NewPlayActivity a, int playSourceIndex) {
        a.playSourceIndex = playSourceIndex;
    }

    public static int getUrlIndex(NewPlayActivity a) {
        return a.urlIndex;
    }

    public static void setUrlIndex(NewPlayActivity a, int urlIndex) {
        a.urlIndex = urlIndex;
    }

    public static void setCurProgress(NewPlayActivity a, long curProgress) {
        a.curProgress = curProgress;
    }

    /**
     * The detail is in: shows it below the player, the announcement and the episode, and resumes a history entry
     * when opened from one.
     */
    public static void loadDetail(NewPlayActivity a) {
        // The detail fragment is swapped in synchronously, so it is in place before the
        // announcement task is posted.
        a.getSupportFragmentManager().beginTransaction().replace(R.id.fl_detail, new VideoDetailFragment()).commitNowAllowingStateLoss();
        // A play score from the server turns on resume from history; without one, playback starts
        // fresh.
        a.resumeFromHistory = a.playScore != null;
        a.selectEpisode(a.urlIndex);
        // Posted to the video view, so the announcement runs later on the main thread, after
        // messages already queued.
        getVideoView(a).post(new AnnouncementTask(a));
    }

    // ---- progress and the player's states ----

    /** Where playback is: the player's position once it has one, else the progress to continue from. */
    public static long getCurrentProgress(NewPlayActivity a) {
        long position = getVideoView(a).getCurrentPosition();
        // A position of 0 or less falls back to the stored progress: with position 0 and
        // curProgress 90000, the result is 90000.
        return position > 0 ? position : a.curProgress;
    }

    public static long getVideoDuration(NewPlayActivity a) {
        return a.videoDuration;
    }

    public static void setVideoDuration(NewPlayActivity a, long videoDuration) {
        a.videoDuration = videoDuration;
    }

    public static long getVideoNetProgress(NewPlayActivity a) {
        return a.videoNetProgress;
    }

    public static void setPrepared(NewPlayActivity a, boolean prepared) {
        a.prepared = prepared;
    }

    public static boolean isResumeFromHistory(NewPlayActivity a) {
        return a.resumeFromHistory;
    }

    public static void setResumeFromHistory(NewPlayActivity a, boolean resumeFromHistory) {
        a.resumeFromHistory = resumeFromHistory;
    }

    public static boolean shouldContinueProgress(NewPlayActivity a) {
        return getCurrentProgress(a) > 0;
    }

    public static void setPlayError(NewPlayActivity a, boolean playError) {
        a.playError = playError;
    }

    public static int getRetryCount(NewPlayActivity a) {
        return a.retryCount;
    }

    public static void setRetryCount(NewPlayActivity a, int retryCount) {
        a.retryCount = retryCount;
    }

    /** Opens the same address again from where it stopped, up to MAX_RETRY times. */
    public static void retryPlay(NewPlayActivity a) {
        // The test is "more than", so a count of 3 still retries and only 4 shows the failure
        // message; this method does not change retryCount itself.
        if (a.retryCount > MAX_RETRY) {
            a.controller.updateJiexiProgess("播放失败，请更换播放源或者联系客服解决！");
            return;
        }
        // The position is saved before release, so the restart can continue from it through
        // curProgress.
        a.curProgress = getCurrentProgress(a);
        getVideoView(a).release();
        getVideoView(a).start();
    }

    public static void playNext(NewPlayActivity a) {
        List<UrlBean> items = a.playFrom.getVodItems();
        // Stops at the last episode with a toast: with 10 episodes and urlIndex 9, nothing more
        // plays.
        if (items == null || a.urlIndex + 1 >= items.size()) {
            ToastUtils.showShort("已经是最后一集了");
            return;
        }
        a.playEpisode(a.urlIndex + 1);
        a.selectEpisode(a.urlIndex);
    }

    public static void setFullScreen(NewPlayActivity a, boolean fullScreen) {
        a.fullScreen = fullScreen;
        // Full screen hides the detail and locks to sensor landscape; leaving it shows the detail
        // again and forces portrait.
        a.findViewById(R.id.fl_detail).setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        a.setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void setBackClicked(NewPlayActivity a, boolean backClicked) {
        a.backClicked = backClicked;
    }

    // ---- try-see, paid play and the reward ----

    /** Whether the video may be watched in full; a refusal holds playback to the trial. */
    public static void setCanWatch(NewPlayActivity a, boolean canWatch) {
        a.canWatch = canWatch;
        // Only a refusal changes the player: it caps playback at the video's try-see time.
        if (!canWatch) {
            getVideoView(a).setTrySeeLimit(a.vodBean.getTrySeeTime());
        }
    }

    public static boolean isAdRewarded(NewPlayActivity a) {
        return a.adRewarded;
    }

    public static void setAdRewarded(NewPlayActivity a, boolean adRewarded) {
        a.adRewarded = adRewarded;
    }

    /** After the reward: the try-see check again, which then lets this episode play on. */
    public static void playAfterReward(NewPlayActivity a) {
        checkTrySee(a);
    }

    /** Buys this episode with points. */
    public static void onPayClick(NewPlayActivity a) {
        if (!UserSession.isLoggedIn()) {
            // When not logged in, the login screen opens and no purchase is sent.
            LoginActivity.Companion.start();
            return;
        }
        // The source number is one-based like the episode number: source index 0 is sent as "1".
        RequestExecutor.execute(a, a.api.buyPermission("4", String.valueOf(a.vodId),
                String.valueOf(a.playSourceIndex + 1), a.nid(), "1"), new PlayCheckCallback(a));
    }

    /** Unlocks this episode by watching a reward video. */
    public static void onUpdateClick(NewPlayActivity a) {
        AdManager.showDefaultRewardVideoAd(a, new NewPlayRewardListener(a));
    }

    // ---- controller buttons ----

    public static void sendDanmaku(NewPlayActivity a, String text) {
        // The position is sent in whole seconds: 125400 ms becomes 125.
        RequestExecutor.execute(a, a.api.postDanmu(text, String.valueOf(a.vodId),
                String.valueOf(getVideoView(a).getCurrentPosition() / 1000)), new DanmakuScoreCallback(a));
    }

    /** Plays at the speed of this index and keeps it for the next videos. */
    public static void changeSpeed(NewPlayActivity a, int index) {
        // The index is stored under KEY_SPEED_INDEX before it is applied, and it must be within
        // 0..5 or the array access throws.
        SPUtils.getInstance().put("KEY_SPEED_INDEX", index);
        getVideoView(a).setSpeed(SPEEDS[index]);
        a.controller.setSpeed(AvVideoController.SPEED_LABELS[index]);
    }

    /** Hands the episode to the cast screen (the old-play area's CastScreenActivity2). */
    public static void openMiracast(NewPlayActivity a) {
        getVideoView(a).pause();
        // The target is named by a class-name string, so renaming that activity is not caught at
        // compile time.
        Intent intent = new Intent().setClassName(a, "top.elmeza.vod.ui.play.CastScreenActivity2");
        intent.putExtra(PlayActivity.EXTRA_VOD_ID, a.vodId);
        intent.putExtra("playSourceIndex", a.playSourceIndex);
        intent.putExtra("urlIndex", a.urlIndex);
        // currentUrl can be null before an address is set; the cast screen then casts the
        // episode's own link.
        intent.putExtra("url", a.currentUrl);
        ActivityUtils.startActivity(intent);
    }

    public static void showEpisodeSelector(NewPlayActivity a) {
        List<String> names = new ArrayList<>();
        for (UrlBean item : a.playFrom.getVodItems()) {
            names.add(item.getName());
        }
        // The dialog opens with the current episode selected.
        new EpisodeDialog(a, names, a.urlIndex).show();
    }

    /** Another play source: the same episode from where it is, through that source. */
    public static void showPlaySource(NewPlayActivity a) {
        List<String> names = new ArrayList<>();
        for (PlayFromBean from : a.playFromList) {
            names.add(sourceName(from));
        }
        // A pick is mapped back to its index by name, so the first source with that name is the
        // one chosen.
        new PlaySourceDialog(a, names, a.playSourceIndex,
                name -> a.onPlayFromSelected(a.playFromList.get(names.indexOf(name)), names.indexOf(name))).show();
    }

    /** The definitions of an HLS master playlist; a pick plays on in that one from where it is. */
    public static void showHdSelector(NewPlayActivity a) {
        AvVideoView videoView = getVideoView(a);
        // The address and the headers the player sent are captured on the main thread, before the
        // worker starts.
        String master = a.currentUrl;
        Map<String, String> sent = videoView.getHeaders();
        new Thread(() -> {
            List<String> names = new ArrayList<>();
            List<String> uris = new ArrayList<>();
            Request.Builder request = new Request.Builder();
            try {
                // The playlist is fetched again with the same headers the player used.
                request.url(master);
                if (sent != null) {
                    request.headers(okhttp3.Headers.of(sent));
                }
                try (Response response = HTTP.newCall(request.build()).execute()) {
                    String[] lines = response.body().string().split("\n");
                    // Stopping one line early keeps lines[i + 1], the variant URI that follows a
                    // match, in range.
                    for (int i = 0; i + 1 < lines.length; i++) {
                        Matcher m = RESOLUTION.matcher(lines[i]);
                        if (m.find()) {
                            names.add(m.group(1) + "P");
                            // The URI is resolved against the master address, so a relative
                            // "720/index.m3u8" sits beside the master file.
                            uris.add(HttpUrl.get(master).resolve(lines[i + 1].trim()).toString());
                        }
                    }
                }
            } catch (IOException | RuntimeException e) {
                // Any network or parse failure empties the list, which the UI step then shows as
                // "no other definition".
                names.clear();
            }
            a.runOnUiThread(() -> {
                // Fewer than two variants leaves nothing to choose from.
                if (names.size() < 2) {
                    ToastUtils.showShort("当前视频没有其他清晰度");
                    return;
                }
                // The playing URL preselects its variant; when it is not found, -1 is clamped to
                // the first item.
                new ItemListHost(a, names, Math.max(0, uris.indexOf(videoView.getUrl())), name -> {
                    // The position is taken before release, so the chosen variant continues from
                    // the same point with the same headers.
                    a.curProgress = getCurrentProgress(a);
                    videoView.release();
                    videoView.setUrl(uris.get(names.indexOf(name)), sent);
                    videoView.start();
                }).show();
            });
        }, "hd-list").start();
    }

    // ---- watch time ----

    public static int getTickCount(NewPlayActivity a) {
        return a.tickCount;
    }

    public static void setTickCount(NewPlayActivity a, int tickCount) {
        a.tickCount = tickCount;
    }

    public static void setFirstRun(NewPlayActivity a, boolean firstRun) {
        a.firstRun = firstRun;
    }

    public static int getWatchSeconds(NewPlayActivity a) {
        return a.watchSeconds;
    }

    /** Counts watched seconds; each full 30 minutes is reported for points. */
    public static void setWatchSeconds(NewPlayActivity a, int watchSeconds) {
        a.watchSeconds = watchSeconds;
        // Reports only at exact multiples: 1800 and 3600 report, while 1799 and 1860 do not, so
        // the count must pass through each multiple exactly.
        if (watchSeconds > 0 && watchSeconds % WATCH_REPORT_SECONDS == 0) {
            RequestExecutor.execute(a, a.api.reportViewSeconds(WATCH_REPORT_SECONDS), new WatchScoreCallback(a));
        }
    }

    /** The server's saved progress of this episode. */
    static final class VideoProgressCallback extends ResultObserver<Long> {
        private final NewPlayActivity activity;

        VideoProgressCallback(NewPlayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(Long data) {
            // A null answer counts as 0. A failed request leaves the previous value, which
            // startPlay has already reset to 0.
            activity.videoNetProgress = data == null ? 0 : data;
        }

        @Override
        public void onError(ApiException e) {
        }
    }
}
