package top.elmeza.vod.ui.play;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.ui.play.CastBackListener;
import app.ui.play.CastCallbackImpl;
import app.ui.play.CastController;
import app.ui.play.CastExitListener;
import app.ui.play.CastPanel;
import app.ui.play.CastPlayToggleListener;
import app.ui.play.CastRetryListener;
import app.ui.play.CastTitleRunnable;

import dlna.MediaRenderer;

import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;
import top.elmeza.vod.bean.UrlBean;

/** The cast control screen: sends one episode to the renderer and shows and runs its playback. */
public class CastScreenActivity2 extends BaseActivity {

    /** The video being cast; state 2 = one of several episodes. */
    public static class Player {
        private final String name;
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
    private int index;
    private boolean ready;
    private CastPanel panel;
    private CastCallbackImpl callback;

    public static void start(Context context, String name, List<UrlBean> urls, int index) {
        Intent intent = new Intent(context, CastScreenActivity2.class);
        intent.putExtra("name", name);
        intent.putExtra("urls", new Gson().toJson(urls));
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cast_screen2;
    }

    @Override
    protected void initView() {
        urlList = new Gson().fromJson(getIntent().getStringExtra("urls"), new TypeToken<List<UrlBean>>() {}.getType());
        index = getIntent().getIntExtra("index", 0);
        player = new Player(getIntent().getStringExtra("name"), urlList.size() > 1 ? 2 : 1);
        panel = new CastPanel(this);
        callback = new CastCallbackImpl(this);
        new CastTitleRunnable(this).run();
    }

    @Override
    protected void initListeners() {
        findCachedView(R.id.tv_back).setOnClickListener(new CastBackListener(this));
        findCachedView(R.id.tv_exit).setOnClickListener(new CastExitListener(this));
        findCachedView(R.id.ivAvPlay).setOnClickListener(new CastPlayToggleListener(this));
        findCachedView(R.id.tv_retry).setOnClickListener(new CastRetryListener(this));
    }

    @Override
    protected void initData() {
        CastController.getInstance().cast(urlList.get(index).getUrl(), callback);
    }

    public void onBackPressedSupport() {
        onBackPressed();
    }

    /** A state of the renderer, reported on its own thread. */
    public static void handleCastResult(CastScreenActivity2 activity, int type) {
        activity.ready = type == MediaRenderer.PLAYING || type == MediaRenderer.PAUSED;
        activity.panel.onCastState(type);
    }

    public static boolean isReady(CastScreenActivity2 activity) {
        return activity.ready;
    }

    public static void retry(CastScreenActivity2 activity) {
        activity.ready = false;
        CastController.getInstance().cast(activity.urlList.get(activity.index).getUrl(), activity.callback);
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
