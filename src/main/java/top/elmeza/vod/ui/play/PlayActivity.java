/*
 * Opens a video by id, fetches its detail and fills the screen from it, playing the first episode
 * of the first source. setLoading starts the fetch, and PlayDetailObserver takes the answer.
 * showVodInfo sets the title and summary, picks the source, posts the first address to the player
 * and asks for recommendations. The recommendation row is reloaded on its own through
 * loadRecommend, which reads the vod set by setVod. The static accessors give the helper classes
 * in app.ui.play the fields they share with this screen: the row list, the adapter, the vod, the
 * request handle and the chosen tab.
 */
package top.elmeza.vod.ui.play;

import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.api.VodDetailApi;
import app.ui.play.CastScreenDialog;
import app.ui.play.PlayDetailObserver;
import app.ui.play.PlayInfoBinder;
import app.ui.play.PlayListItemBinder;
import app.ui.play.PlayModeSelectListener;
import app.ui.play.PlayUrlRunnable;
import app.ui.play.RecommendObserver;
import app.ui.play.RecommendViewBinder;
import app.ui.play.ShowListListener;
import app.ui.play.ShowSummaryListener;
import app.ui.play.TitleUpdateRunnable;
import app.url.UrlUtils;
import app.vod.core.util.ServiceFactory;

import cn.mahua.av.play.AvVideoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.MultiTypeAdapter;

import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;
import top.elmeza.vod.bean.PageResult;
import top.elmeza.vod.bean.PlayFromBean;
import top.elmeza.vod.bean.PlayList;
import top.elmeza.vod.bean.RecommendBean;
import top.elmeza.vod.bean.UrlBean;
import top.elmeza.vod.bean.VodBean;
import top.elmeza.vod.ui.home.Vod;

/**
 * The app's "open the player" entry (the lists open this screen, the watch history opens
 * NewPlayActivity for a result) and the old play screen: a video view over a list of the video's info row (sources and episodes) and
 * its recommendation row, a summary page, and the choice between playing here and casting.
 */
public class PlayActivity extends BaseActivity {

    /** The int extra naming the video to play. */
    public static final String EXTRA_VOD_ID = "vod_id";
    /** The request code of launch(); NewPlayActivity's back answers result code 3. */
    public static final int REQUEST_PLAY = 1;

    /**
     * Set only in initView, so these are null until it has run; onDestroy calls release on
     * videoView without a null check.
     */
    public AvVideoView videoView;
    public RecyclerView recyclerView;
    public ScrollView scSummary;

    private Toolbar toolbar;
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * The rows behind the adapter: the info, play-list and recommendation rows. A new detail fetch
     * clears it, and a recommendation reload drops only its RecommendBean rows.
     */
    private final List<Object> dataList = new ArrayList<>();
    /**
     * Set from outside through setDisposable, and disposed in onDestroy if it was ever set.
     */
    private Disposable disposable;
    private VodBean vod;
    private PlayFromBean playFrom;
    /**
     * 0 asks for videos of the same class and 1 for the same actor. It is kept so that a fresh
     * detail reloads whichever tab the user had chosen.
     */
    private int recommendTab;

    public static void start(Vod vod) {
        start(vod.getVodId());
    }

    public static void start(int vodId) {
        // Built on the application context, so the screen can be opened without an Activity at
        // hand.
        Intent intent = new Intent(Utils.getApp(), PlayActivity.class);
        intent.putExtra(EXTRA_VOD_ID, vodId);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Opens NewPlayActivity rather than this class, and waits for a result, so the fragment's
     * onActivityResult gets REQUEST_PLAY back.
     */
    public static void launch(Fragment fragment, int vodId) {
        Intent intent = new Intent(fragment.requireContext(), NewPlayActivity.class);
        intent.putExtra(EXTRA_VOD_ID, vodId);
        fragment.startActivityForResult(intent, REQUEST_PLAY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        videoView = (AvVideoView) findCachedViewById(R.id.videoView);
        recyclerView = (RecyclerView) findCachedViewById(R.id.recyclerView);
        scSummary = (ScrollView) findCachedViewById(R.id.scSummary);
    }

    @Override
    protected void initListeners() {
        PlayModeSelectListener playMode = new PlayModeSelectListener(this);
        // Both labels go through one listener: index 0 plays here and index 1 casts.
        findCachedViewById(R.id.tv_play_here).setOnClickListener(v -> playMode.onTabSelected(0));
        findCachedViewById(R.id.tv_cast).setOnClickListener(v -> playMode.onTabSelected(1));
        findCachedViewById(R.id.tv_summary_close).setOnClickListener(new ShowListListener(this));
    }

    @Override
    protected void initRecyclerView() {
        adapter.register(VodBean.class, new PlayInfoBinder().setClickListener(new ShowSummaryListener(this)));
        // A tab change in the recommendation row reloads only that row, and remembers the tab for
        // later loads.
        adapter.register(RecommendBean.class, new RecommendViewBinder().setListener(tab -> loadRecommend(this, tab)));
        adapter.register(PlayList.class, new PlayListItemBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The first detail fetch starts here, after the views, listeners and adapter are in place,
        // since the observer fills them.
        setLoading(this, true);
    }

    @Override
    protected void onDestroy() {
        // Null when no request was ever handed over through setDisposable.
        if (disposable != null) {
            disposable.dispose();
        }
        // The player is released before the Activity itself is torn down.
        videoView.release();
        super.onDestroy();
    }

    /** Loading on fetches the video's detail again (list rebuilt, first episode played); off ends it. */
    public static void setLoading(PlayActivity activity, boolean loading) {
        activity.findCachedViewById(R.id.pb_loading).setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            // The rows are cleared before the request, so a reload does not add a second copy of
            // each row.
            activity.dataList.clear();
            // A missing extra reads as id 0.
            ServiceFactory.create(VodDetailApi.class)
                    .getVodDetail(activity.getIntent().getIntExtra(EXTRA_VOD_ID, 0), 6)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PlayDetailObserver(activity));
        }
    }

    public static void showVodInfo(PlayActivity activity, VodBean vod) {
        // Posted, so the title is set from the toolbar's message queue rather than straight away.
        activity.toolbar.post(new TitleUpdateRunnable(activity, vod.getName()));
        ((TextView) activity.findCachedViewById(R.id.tv_summary)).setText(vod.getIntro());
        List<PlayFromBean> playFromList = vod.getPlayFromList();
        // The first source is used; with a null or empty source list there is none, and casting
        // and headers have nothing to work on.
        activity.playFrom = playFromList == null || playFromList.isEmpty() ? null : playFromList.get(0);
        // Playback starts only when that source has at least one episode, and it always starts
        // with the first one.
        if (activity.playFrom != null && !activity.playFrom.getVodItems().isEmpty()) {
            activity.videoView.post(new PlayUrlRunnable(activity, activity.playFrom.getVodItems().get(0).getUrl()));
        }
        // loadRecommend dereferences activity.vod, so setVod must be called before showVodInfo.
        loadRecommend(activity, activity.recommendTab);
    }

    /** Tab 0: videos of the same type and class; tab 1: of the same type and actor. */
    public static void loadRecommend(PlayActivity activity, int tab) {
        activity.recommendTab = tab;
        // Old recommendation rows are removed now, before the request is sent.
        for (Iterator<Object> it = activity.dataList.iterator(); it.hasNext(); ) {
            if (it.next() instanceof RecommendBean) it.remove();
        }
        VodDetailApi api = ServiceFactory.create(VodDetailApi.class);
        int type = activity.vod.getType().getTypeId();
        // Any tab other than 0 is treated as the actor tab. Both ask for page 1 with 6 items.
        Observable<PageResult<VodBean>> page = tab == 0
                ? api.getVodsByTypeAndClass(type, activity.vod.getVodClass(), 1, 6)
                : api.getVodsByTypeAndActor(type, activity.vod.getVodActor(), 1, 6);
        page.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecommendObserver(activity));
    }

    public static int getRecommendTab(PlayActivity activity) {
        return activity.recommendTab;
    }

    /** Casting the first episode of the current source to a TV. */
    public static void showCastDialog(PlayActivity activity) {
        // There is nothing to cast without a source or an episode, so no dialog is shown.
        if (activity.playFrom == null || activity.playFrom.getVodItems().isEmpty()) {
            return;
        }
        CastScreenDialog dialog = new CastScreenDialog(activity, 1);
        dialog.setContentView(R.layout.dialog_cast_screen);
        dialog.findViewById(R.id.tv_cast_dlna).setOnClickListener(v -> {
            dialog.dismiss();
            // Local playback is paused so that the cast screen takes over.
            activity.videoView.pause();
            Intent intent = new Intent(activity, CastScreenActivity2.class);
            intent.putExtra(EXTRA_VOD_ID, activity.vod.getVodId());
            // Index 0 for the source and for the episode matches playFrom, which is the first
            // entry of the source list.
            intent.putExtra("playSourceIndex", 0);
            intent.putExtra("urlIndex", 0);
            activity.startActivity(intent);
        });
        dialog.show();
    }

    /** A source whose parse address names a referer ("ikheader=") is played with it. */
    public static Map<String, String> getHeaders(PlayActivity activity) {
        // playFrom must be non-null here, or this line throws.
        String parse2 = activity.playFrom.getPlayerInfo().getParse2();
        // Without the "ikheader=" marker the method returns null, and the player gets no extra
        // headers.
        if (parse2 == null || !parse2.contains("ikheader=")) {
            return null;
        }
        Map<String, String> headers = new HashMap<>();
        // The map holds the single key Referer, whose value is the address UrlUtils pulls out of
        // parse2.
        headers.put("Referer", UrlUtils.extractEmbeddedUrl(parse2));
        return headers;
    }

    public static Disposable getDisposable(PlayActivity activity) {
        return activity.disposable;
    }

    public static void setDisposable(PlayActivity activity, Disposable disposable) {
        activity.disposable = disposable;
    }

    public static void setVod(PlayActivity activity, VodBean vod) {
        activity.vod = vod;
    }

    /**
     * The same field that setVod sets, returned as an Object.
     */
    public static Object getCurrentItem(PlayActivity activity) {
        return activity.vod;
    }

    public static List<Object> getDataList(PlayActivity activity) {
        return activity.dataList;
    }

    public static MultiTypeAdapter getAdapter(PlayActivity activity) {
        return activity.adapter;
    }

    public static Toolbar getToolbar(PlayActivity activity) {
        return activity.toolbar;
    }
}
