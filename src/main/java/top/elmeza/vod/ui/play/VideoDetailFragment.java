/*
 * Builds the detail panel of NewPlayActivity from the vod and indices it reads from that Activity
 * when the view is created. The header view holds the title, the actions, the source tabs, a
 * horizontal episode list and two tabs of related videos. It is added as the header of the
 * vertical comment adapter, so everything scrolls as one list. refresh loads the favourite state,
 * the first page of comments and the chosen related tab, and the helper callbacks write their
 * results back through the static setters. The Activity is reached by casting it to the Presenter,
 * Player, WatchInfo or OnVodClickListener interface.
 */
package top.elmeza.vod.ui.play;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.api.VodApiService;
import app.ui.play.CacheClickListener;
import app.ui.play.CollectCallback;
import app.ui.play.CollectCancelCallback;
import app.ui.play.CollectClickListener;
import app.ui.play.CollectStatusCallback;
import app.ui.play.CommentButtonListener;
import app.ui.play.CommentPageCallback;
import app.ui.play.CommentPostCallback;
import app.ui.play.DetailAdapterProvider;
import app.ui.play.DetailPrimaryClickListener;
import app.ui.play.DetailSecondaryClickListener;
import app.ui.play.DetailViewFactory;
import app.ui.play.DialogDismissListener;
import app.ui.play.DownloadClickListener;
import app.ui.play.FeedbackClickListener;
import app.ui.play.HeaderAdapterFactory;
import app.ui.play.PlayFromTabListener;
import app.ui.play.RefreshClickListener;
import app.ui.play.ScoreDialogListener;
import app.ui.play.ShareClickListener;
import app.ui.play.TabClickListener;
import app.ui.play.TabOneClickListener;
import app.ui.play.TabTwoClickListener;
import app.ui.play.VideoDetailAdapterFactory;
import app.ui.play.VideoDetailRefreshListener;
import app.ui.play.VodListFirstPageCallback;
import app.ui.play.VodListNextPageCallback;
import app.ui.play.WatchCountClickListener;
import app.vod.core.util.ServiceFactory;
import app.vod.core.util.UserSession;
import httpclient.request.RequestExecutor;
import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseFragment;
import top.elmeza.vod.bean.CollectionBean;
import top.elmeza.vod.bean.CommentBean;
import top.elmeza.vod.bean.PlayFromBean;
import top.elmeza.vod.bean.UrlBean;
import top.elmeza.vod.bean.VodBean;

/**
 * The detail under the player of {@link NewPlayActivity}: the header (title, actions, play sources, episodes,
 * related videos in two tabs) above the comments, which page on with a pull at the bottom.
 */
public class VideoDetailFragment extends BaseFragment {

    /** What the detail hands to the play screen. */
    public interface Presenter {
        /** An episode of the current play source was picked. */
        void selectItem(int position);

        /** The summary button. */
        void onPrimaryClick();

        /** The all-episodes button. */
        void onSecondaryClick();

        /**
         * A play source tab was picked; index is its position in the source list.
         */
        void onPlayFromSelected(PlayFromBean playFrom, int index);
    }

    /**
     * Tells whether the play screen has a watch count to show.
     */
    public interface WatchInfo {
        boolean hasWatchCount();
    }

    public interface OnVodClickListener {
        void onVodClick(VodBean vod);
    }

    public interface Player {
        /** The address the player plays now. */
        String getPlayUrl();
    }

    /** The adapters whose rows redraw when the selection changes. */
    public interface DetailBaseAdapter {
        void notifyDataSetChanged();
    }

    /** Rows of episodes, related videos or comments, each drawn by its kind. */
    @SuppressWarnings("rawtypes")
    public static class DetailAdapter extends BaseQuickAdapter implements DetailBaseAdapter {

        public DetailAdapter() {
            super(R.layout.item_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            if (item instanceof VodBean) {
                VodBean vod = (VodBean) item;
                helper.setText(R.id.tv_item_title, vod.getVodName()).setText(R.id.tv_item_text, vod.getScore());
            } else if (item instanceof UrlBean) {
                helper.setText(R.id.tv_item_title, ((UrlBean) item).getName()).setText(R.id.tv_item_text, "");
            } else if (item instanceof CommentBean) {
                CommentBean comment = (CommentBean) item;
                helper.setText(R.id.tv_item_title, comment.getNickName()).setText(R.id.tv_item_text, comment.getContent());
            }
        }
    }

    /**
     * MID_VOD is sent as the mid in the comment and log requests, and TYPE_COLLECT as the type of
     * the favourites list, its additions and its deletions.
     */
    private static final String MID_VOD = "1";
    private static final String TYPE_COLLECT = "2";
    /**
     * Page sizes: 10 comments and 6 related videos per request.
     */
    private static final int COMMENT_LIMIT = 10;
    private static final int VOD_LIMIT = 6;

    private final VodApiService api = ServiceFactory.create(VodApiService.class);
    private VodBean vod;
    private List<PlayFromBean> playFromList;
    private View detailView;
    private TabLayout tabLayout;
    private DetailAdapter detailAdapter;
    private DetailAdapter vodAdapter;
    private DetailAdapter commentAdapter;
    private boolean collected;
    /**
     * Every page counter starts at 1.
     */
    private int commentPage = 1;
    /**
     * The episode index of the current source, first read from the host's url index.
     */
    private int selectedIndex;
    /**
     * 0 shows the first related tab (same class); any other value shows the second (same actor).
     */
    private int selectedTab;
    private int relatedPage = 1;
    private int recommendPage = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The host must be NewPlayActivity; the cast throws otherwise.
        NewPlayActivity host = (NewPlayActivity) requireActivity();
        vod = NewPlayActivity.getVodBean(host);
        // A null source list is treated as empty, so the tab loop and the episode list still work.
        playFromList = vod.getVod_play_list() == null ? new ArrayList<>() : vod.getVod_play_list();
        selectedIndex = NewPlayActivity.getUrlIndex(host);
        detailView = new DetailViewFactory(this).invoke();
        ((TextView) detailView.findViewById(R.id.tv_detail_title)).setText(vod.getVodName());
        ((TextView) detailView.findViewById(R.id.tv_detail_info)).setText("评分 " + vod.getScore() + " · " + vod.getHits() + "次播放");
        detailView.findViewById(R.id.item_tv_playinfo_collect).setOnClickListener(new CollectClickListener(this));
        detailView.findViewById(R.id.tv_detail_comment).setOnClickListener(new CommentButtonListener(this));
        detailView.findViewById(R.id.tv_detail_score).setOnClickListener(v ->
                new ScoreDialog(getHostActivity()).setOnScoreSubmitListener(new ScoreDialogListener(this)).show());
        detailView.findViewById(R.id.tv_detail_cache).setOnClickListener(v -> showCacheSheet());
        detailView.findViewById(R.id.tv_detail_feedback).setOnClickListener(FeedbackClickListener.instance);
        detailView.findViewById(R.id.tv_detail_share).setOnClickListener(ShareClickListener.INSTANCE);
        detailView.findViewById(R.id.tv_detail_watch).setOnClickListener(new WatchCountClickListener(this));
        detailView.findViewById(R.id.tv_detail_summary).setOnClickListener(new DetailPrimaryClickListener(this));
        detailView.findViewById(R.id.tv_detail_all).setOnClickListener(new DetailSecondaryClickListener(this));

        tabLayout = detailView.findViewById(R.id.tab_play_from);
        // One tab per source, in list order, so tab position equals source index.
        for (PlayFromBean from : playFromList) {
            tabLayout.addTab(tabLayout.newTab().setText(NewPlayActivity.sourceName(from)));
        }
        int source = NewPlayActivity.getPlaySourceIndex(host);
        // The saved source is selected only when it is in range; otherwise the tab that addTab
        // selected stays.
        if (source < tabLayout.getTabCount()) {
            tabLayout.getTabAt(source).select();
        }
        // The listener is added after the selection, so the initial select does not fire it.
        tabLayout.addOnTabSelectedListener(new PlayFromTabListener(this));
        detailAdapter = new VideoDetailAdapterFactory(this).invoke();
        // Episodes of the saved source, or none when its index is out of range.
        detailAdapter.setNewData(source < playFromList.size() ? playFromList.get(source).getVodItems() : new ArrayList<>());
        list(detailView, R.id.rv_episodes, detailAdapter, LinearLayoutManager.HORIZONTAL);

        TextView firstTab = detailView.findViewById(R.id.tv_tab_one);
        TextView secondTab = detailView.findViewById(R.id.tv_tab_two);
        firstTab.setOnClickListener(new TabOneClickListener(this, firstTab, secondTab));
        secondTab.setOnClickListener(new TabTwoClickListener(this, firstTab, secondTab));
        detailView.findViewById(R.id.tv_tab_change).setOnClickListener(new TabClickListener(this));
        vodAdapter = new DetailAdapterProvider(this).invoke();
        list(detailView, R.id.rv_related, vodAdapter, LinearLayoutManager.HORIZONTAL);
        detailView.findViewById(R.id.tv_comment_refresh).setOnClickListener(new RefreshClickListener(this));

        // The whole header becomes the comment list's header view, and the empty view appears when
        // there are no comments.
        commentAdapter = HeaderAdapterFactory.instance.invoke();
        commentAdapter.addHeaderView(detailView);
        commentAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_comment_empty, null));
        // The comment list is in the fragment's own root view, not in detailView.
        list(view, R.id.rv_comment, commentAdapter, LinearLayoutManager.VERTICAL);
        ((SmartRefreshLayout) view.findViewById(R.id.refreshLayout)).setOnLoadMoreListener(new VideoDetailRefreshListener(this));
        // Loads the comments, the favourite state and the related videos.
        refresh(this);
    }

    /**
     * Puts the adapter in a linear list of the given orientation, not reversed.
     */
    private void list(View parent, int id, RecyclerView.Adapter<?> adapter, int orientation) {
        RecyclerView list = parent.findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        list.setAdapter(adapter);
    }

    /** The episodes of the current play source to cache, one button each, and the way to the downloads. */
    private void showCacheSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        View sheet = getLayoutInflater().inflate(R.layout.layout_cache_sheet, null);
        LinearLayout episodes = sheet.findViewById(R.id.ll_cache_episodes);
        // With no tab selected the position is -1, so the sheet lists no episodes.
        List<UrlBean> urls = tabLayout.getSelectedTabPosition() < 0 ? new ArrayList<>()
                : playFromList.get(tabLayout.getSelectedTabPosition()).getVodItems();
        for (int i = 0; i < urls.size(); i++) {
            TextView episode = (TextView) getLayoutInflater().inflate(R.layout.item_cache_episode, episodes, false);
            episode.setText(urls.get(i).getName());
            // Each button gets the whole list and its own index.
            episode.setOnClickListener(new CacheClickListener(this, urls, i));
            episodes.addView(episode);
        }
        sheet.findViewById(R.id.tv_cache_downloads).setOnClickListener(new DownloadClickListener(this, dialog));
        sheet.findViewById(R.id.tv_cache_close).setOnClickListener(new DialogDismissListener(dialog));
        dialog.setContentView(sheet);
        dialog.show();
    }

    // ---- the video, the play screen behind the detail, and the header ----

    public static VodBean getVideo(VideoDetailFragment f) {
        return f.vod;
    }

    /**
     * The same field as getVideo and getVod.
     */
    public static VodBean getVodBean(VideoDetailFragment f) {
        return f.vod;
    }

    public static VodBean getVod(VideoDetailFragment f) {
        return f.vod;
    }

    public static Presenter getPresenter(VideoDetailFragment f) {
        // The Activity must implement Presenter, or this cast throws; the next three getters work
        // the same way.
        return (Presenter) f.requireActivity();
    }

    public static Player getPlayer(VideoDetailFragment f) {
        return (Player) f.requireActivity();
    }

    public static WatchInfo getWatchInfo(VideoDetailFragment f) {
        return (WatchInfo) f.requireActivity();
    }

    public static OnVodClickListener getOnVodClickListener(VideoDetailFragment f) {
        return (OnVodClickListener) f.requireActivity();
    }

    public static void startPlay(VideoDetailFragment f) {
        ((NewPlayActivity) f.requireActivity()).startPlay();
    }

    /**
     * getRootView, getPlayInfoView and getDetailView all return the header view, not the
     * fragment's root.
     */
    public static View getRootView(VideoDetailFragment f) {
        return f.detailView;
    }

    public static View getPlayInfoView(VideoDetailFragment f) {
        return f.detailView;
    }

    public static View getDetailView(VideoDetailFragment f) {
        return f.detailView;
    }

    /** Reloads the favourite state, the comments from page 1 and the selected related tab. */
    public static void refresh(VideoDetailFragment f) {
        // Favourite state is asked for only when logged in, from the first 100 favourites.
        if (UserSession.isLoggedIn()) {
            RequestExecutor.execute(f, f.api.getCollections("1", "100", TYPE_COLLECT), new CollectStatusCallback(f));
        }
        // Comments restart at page 1 and replace what is shown.
        setCommentPage(f, 1);
        loadComments(f, true);
        if (f.selectedTab == 0) {
            loadFirstTab(f);
        } else {
            loadSecondTab(f);
        }
    }

    // ---- play sources and episodes ----

    public static List<PlayFromBean> getPlayFromList(VideoDetailFragment f) {
        return f.playFromList;
    }

    public static TabLayout getTabLayout(VideoDetailFragment f) {
        return f.tabLayout;
    }

    public static DetailAdapter getDetailAdapter(VideoDetailFragment f) {
        return f.detailAdapter;
    }

    public static int getSelectedIndex(VideoDetailFragment f) {
        return f.selectedIndex;
    }

    public static void setSelectedIndex(VideoDetailFragment f, int selectedIndex) {
        f.selectedIndex = selectedIndex;
    }

    // ---- favourite ----

    public static boolean isCollected(VideoDetailFragment f) {
        return f.collected;
    }

    public static void setCollected(VideoDetailFragment f, boolean collected) {
        f.collected = collected;
    }

    public static void collect(VideoDetailFragment f) {
        // Adds the video to the favourites by its id sent as a string.
        RequestExecutor.execute(f, f.api.updateUserLog(MID_VOD, String.valueOf(f.vod.getVodId()), TYPE_COLLECT), new CollectCallback(f));
    }

    /** Deletes the favourite by its own id, which the favourites list gives. */
    public static void cancelCollect(VideoDetailFragment f) {
        // Fetches the first 100 favourites, then deletes each one whose video id matches this
        // video. Matching entries with ids 12 and 40, for example, are sent as "12,40".
        RequestExecutor.execute(f, f.api.getCollections("1", "100", TYPE_COLLECT).flatMap(result -> {
            List<String> ids = new ArrayList<>();
            for (CollectionBean bean : result.getData().getList()) {
                if (bean.getData().getId() == f.vod.getVodId()) {
                    ids.add(String.valueOf(bean.getId()));
                }
            }
            return f.api.deleteLogs(String.join(",", ids), TYPE_COLLECT);
        }), new CollectCancelCallback(f));
    }

    // ---- comments: page and load are one counter, the one the pull at the bottom moves on ----

    public static int getCommentPage(VideoDetailFragment f) {
        return f.commentPage;
    }

    public static void setCommentPage(VideoDetailFragment f, int page) {
        f.commentPage = page;
    }

    /**
     * getPage and setPage use the same field as getCommentPage and setCommentPage.
     */
    public static int getPage(VideoDetailFragment f) {
        return f.commentPage;
    }

    public static void setPage(VideoDetailFragment f, int page) {
        f.commentPage = page;
    }

    public static DetailAdapter getCommentAdapter(VideoDetailFragment f) {
        return f.commentAdapter;
    }

    /** The comments of the current page; bit 1 of mask takes the default of replace (false: append). */
    public static void loadData(VideoDetailFragment f, boolean replace, int mask, Object unused) {
        // Replacement happens only when the lowest bit of mask is clear and replace is true. For
        // example, mask 0 with replace true replaces, while mask 1 appends. The last argument is
        // ignored.
        loadComments(f, (mask & 1) == 0 && replace);
    }

    public static void loadComments(VideoDetailFragment f, boolean replace) {
        // The request uses the current commentPage, so the caller sets the page first; the
        // callback gets replace.
        RequestExecutor.execute(f, f.api.getComments(f.vod.getVodId(), MID_VOD, f.commentPage, COMMENT_LIMIT),
                new CommentPageCallback(f, replace));
    }

    public static void sendComment(VideoDetailFragment f, String text) {
        RequestExecutor.execute(f, f.api.postShortComment(text, MID_VOD, String.valueOf(f.vod.getVodId())),
                new CommentPostCallback(f));
    }

    // ---- related videos: the same class, the same actor ----

    public static DetailAdapter getVodAdapter(VideoDetailFragment f) {
        return f.vodAdapter;
    }

    public static int getSelectedTab(VideoDetailFragment f) {
        return f.selectedTab;
    }

    public static void setSelectedTab(VideoDetailFragment f, int selectedTab) {
        f.selectedTab = selectedTab;
    }

    public static int getRelatedPage(VideoDetailFragment f) {
        return f.relatedPage;
    }

    public static void setRelatedPage(VideoDetailFragment f, int relatedPage) {
        f.relatedPage = relatedPage;
    }

    public static int getRecommendPage(VideoDetailFragment f) {
        return f.recommendPage;
    }

    public static void setRecommendPage(VideoDetailFragment f, int recommendPage) {
        f.recommendPage = recommendPage;
    }

    /**
     * The first tab pages with relatedPage and the second with recommendPage, so each tab keeps
     * its own position.
     */
    public static void loadFirstTab(VideoDetailFragment f) {
        RequestExecutor.execute(f, f.api.getVodsByCategory(typeId(f), nonNull(f.vod.getVodClass()), f.relatedPage, VOD_LIMIT),
                new VodListFirstPageCallback(f));
    }

    public static void loadSecondTab(VideoDetailFragment f) {
        RequestExecutor.execute(f, f.api.getVodsByActor(typeId(f), nonNull(f.vod.getVodActor()), f.recommendPage, VOD_LIMIT),
                new VodListNextPageCallback(f));
    }

    private static int typeId(VideoDetailFragment f) {
        // A missing type is sent as 0.
        return f.vod.getType() == null ? 0 : f.vod.getType().getTypeId();
    }

    private static String nonNull(String text) {
        // A missing class or actor is sent as an empty string rather than null.
        return text == null ? "" : text;
    }
}
