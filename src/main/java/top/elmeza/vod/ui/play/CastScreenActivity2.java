/*
 * Casts one episode to a DLNA renderer and mirrors the renderer's state on screen. initData loads
 * the video detail, takes the episode list of the chosen play source, builds the Player used for
 * the title, and starts the cast through the CastController singleton with CastCallbackImpl.
 * Renderer states come back through handleCastResult, which records whether the renderer is
 * playing or paused and passes each state to CastPanel. The listeners and helpers read the shared
 * fields through the static getters, and retry sends the same address again.
 */
package top.elmeza.vod.ui.play;

import java.util.List;

import app.api.VodDetailApi;
import app.ui.play.CastBackListener;
import app.ui.play.CastCallbackImpl;
import app.ui.play.CastController;
import app.ui.play.CastExitListener;
import app.ui.play.CastPanel;
import app.ui.play.CastPlayToggleListener;
import app.ui.play.CastRetryListener;
import app.ui.play.CastTitleRunnable;
import app.vod.core.util.ServiceFactory;

import dlna.MediaRenderer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;
import top.elmeza.vod.bean.UrlBean;
import top.elmeza.vod.bean.VodBean;

/**
 * The cast control screen: sends one episode (extras "vod_id", "playSourceIndex", "urlIndex" and the
 * resolved "url") to the renderer and shows and runs its playback.
 */
public class CastScreenActivity2 extends BaseActivity {

    /** The video being cast; state 2 = one of several episodes. */
    public static class Player {
        private final String name;
        /**
         * Set in initData: 1 when the source has a single episode, 2 when it has more.
         */
        private final int state;

        public Player(String name, int state) {
            this.name = name;
            this.state = state;
        }

        public String getName() {
            return name;
        }

        public int getState() {
            return state;
        }
    }

    private Player player;
    private List<UrlBean> urlList;
    /**
     * Position of the cast episode in urlList, taken from the extra "urlIndex"; playUrl reads it
     * when no resolved address was passed in.
     */
    private int index;
    /**
     * True only while the last reported renderer state was PLAYING or PAUSED; retry clears it.
     */
    private boolean ready;
    private CastPanel panel;
    private CastCallbackImpl callback;
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cast_screen2;
    }

    @Override
    protected void initView() {
        // Both are kept in fields: the detail request's error paths and retry use the callback,
        // and handleCastResult forwards each state to the panel.
        panel = new CastPanel(this);
        callback = new CastCallbackImpl(this);
    }

    @Override
    protected void initListeners() {
        findCachedView(R.id.tv_back).setOnClickListener(new CastBackListener(this));
        findCachedView(R.id.tv_exit).setOnClickListener(new CastExitListener(this));
        findCachedView(R.id.ivAvPlay).setOnClickListener(new CastPlayToggleListener(this));
        findCachedView(R.id.tv_retry).setOnClickListener(new CastRetryListener(this));
    }

    /** The video (extra "vod_id") is loaded for its title and episodes, then the episode is cast. */
    @Override
    protected void initData() {
        // Detail type 0 is requested for the id in the extra. Results arrive on the main thread,
        // so fields and views can be set directly in the lambda.
        disposable = ServiceFactory.create(VodDetailApi.class)
                .getVodDetail(getIntent().getIntExtra(PlayActivity.EXTRA_VOD_ID, 0), 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A failed or empty answer takes the same error path as a network failure: the
                    // cast callback's onError.
                    if (!result.isSuccess() || result.getData() == null) {
                        callback.onError();
                        return;
                    }
                    VodBean vod = result.getData();
                    // A missing extra selects the first play source; the index must be within that
                    // list's size, or get throws.
                    urlList = vod.getPlayFromList().get(getIntent().getIntExtra("playSourceIndex", 0)).getVodItems();
                    index = getIntent().getIntExtra("urlIndex", 0);
                    // A source with 12 episodes gives state 2, while a single film gives state 1.
                    player = new Player(vod.getName(), urlList.size() > 1 ? 2 : 1);
                    new CastTitleRunnable(this).run();
                    // The cast starts only after urlList and index are set, because playUrl falls
                    // back to them when there is no "url" extra.
                    CastController.getInstance().cast(playUrl(this), callback);
                }, error -> callback.onError());
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a detail request still in flight from delivering to the finished screen.
        disposable.dispose();
        super.onDestroy();
    }

    /** The address the player had resolved (extra "url"), else the episode's own. */
    static String playUrl(CastScreenActivity2 activity) {
        String url = activity.getIntent().getStringExtra("url");
        // An address passed in by the player takes precedence; without one, the episode at index
        // in the loaded list is sent.
        return url != null ? url : activity.urlList.get(activity.index).getUrl();
    }

    /**
     * A plain method, not an override, that forwards to the standard back handling.
     */
    public void onBackPressedSupport() {
        onBackPressed();
    }

    /** A state of the renderer, reported on its own thread. */
    public static void handleCastResult(CastScreenActivity2 activity, int type) {
        // Any other state clears ready, so isReady turns false as soon as the renderer reports
        // something other than playing or paused.
        activity.ready = type == MediaRenderer.PLAYING || type == MediaRenderer.PAUSED;
        activity.panel.onCastState(type);
    }

    public static boolean isReady(CastScreenActivity2 activity) {
        return activity.ready;
    }

    public static void retry(CastScreenActivity2 activity) {
        // Cleared before casting again, so isReady reports false until the renderer sends a new
        // state.
        activity.ready = false;
        CastController.getInstance().cast(playUrl(activity), activity.callback);
    }

    public static Player getPlayer(CastScreenActivity2 activity) {
        return activity.player;
    }

    public static List<UrlBean> getUrlList(CastScreenActivity2 activity) {
        return activity.urlList;
    }

    public static int getIndex(CastScreenActivity2 activity) {
        return activity.index;
    }
}
