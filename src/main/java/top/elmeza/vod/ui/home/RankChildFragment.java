/*
 * Shows one ranking page for the type id that newInstance stores in the arguments. onViewCreated
 * wires the refresh and load-more listeners and the list, then starts the first load through the
 * same refresh listener a pull-down uses. loadRank sends each request and its answer goes to
 * RankSubscriber. The listeners and the subscriber work on the fragment only through the static
 * accessors, which hold the next page to load, the page last requested, the scroll flags and the
 * one stored disposable. RankItemBinder draws each VodBean row and numbers it by its place in the
 * adapter.
 */
package top.elmeza.vod.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.api.VodApiService;
import app.home.listener.DividerItemDecoration;
import app.home.listener.RankItemClickListener;
import app.home.listener.RankLoadMoreListener;
import app.home.listener.RankRefreshListener;
import app.home.listener.RankScrollListener;
import app.home.listener.RankSubscriber;
import app.vod.core.util.ServiceFactory;
import io.reactivex.disposables.Disposable;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseFragment;
import top.elmeza.vod.bean.VodBean;

/**
 * One ranking page: a type's videos, most played first, a page at a time; pulled down at the top it starts again
 * from the first page, pulled up at the bottom it adds the next.
 */
public class RankChildFragment extends BaseFragment {

    /**
     * Sent as the sort key of the rank request.
     */
    public static final String ORDER_BY = "hits";
    /**
     * Sent as a string, like the type id and the page.
     */
    public static final int PAGE_SIZE = 3;

    /**
     * The list the ranking rows are kept in; getMoreItems reports it as null while it is empty.
     */
    public List<Object> rankItems = new ArrayList<>();
    public SmartRefreshLayout refreshLayout;

    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    private LinearLayoutManager layoutManager;
    /**
     * The page the next load-more asks for, moved on by nextPage or set back by setPage; it is
     * separate from requestPage, which records what was actually sent.
     */
    private int page = 1;
    private int requestPage;
    private boolean scrolled;
    private boolean loadedMore;
    /**
     * One slot only, so a stored request replaced through setDisposable is no longer reachable
     * from onDestroyView.
     */
    private Disposable disposable;

    /** A page of the type's ranking; the type id travels under "position_key". */
    public static Fragment newInstance(int typeId) {
        Bundle arguments = new Bundle();
        // Read back from the arguments under this key, so the type survives the fragment being
        // recreated from its arguments.
        arguments.putInt("position_key", typeId);
        RankChildFragment fragment = new RankChildFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        refreshLayout = view.findViewById(R.id.refresh_rank);
        RankRefreshListener fromFirstPage = new RankRefreshListener(this);
        // The same listener object is kept in fromFirstPage so it can also be called directly at
        // the end of this method.
        refreshLayout.setOnRefreshListener(fromFirstPage);
        refreshLayout.setOnLoadMoreListener(new RankLoadMoreListener(this));
        RecyclerView list = view.findViewById(R.id.rv_rank);
        layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        // Only VodBean rows are registered, so any other item type in the adapter's items would
        // have no binder.
        adapter.register(VodBean.class, new RankItemBinder(this));
        list.setAdapter(adapter);
        list.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL, false));
        list.addOnScrollListener(new RankScrollListener(this));
        // Runs the first load by the same path as a pull-down, passing the layout so the listener
        // can work on it as it would after a real gesture.
        fromFirstPage.onRefresh(refreshLayout);
    }

    @Override
    public void onDestroyView() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    /** Loads this page of the ranking of the type (position is the type id). */
    public static void loadRank(RankChildFragment f, int position, int page) {
        // requestPage is recorded and loadedMore cleared before the request is sent, so the
        // subscriber sees which page the answer belongs to and the flag starts fresh for each
        // load.
        f.requestPage = page;
        f.loadedMore = false;
        HomeFragment.onMain(ServiceFactory.create(VodApiService.class).getVodRank(ORDER_BY, String.valueOf(position),
                String.valueOf(page), String.valueOf(PAGE_SIZE))).subscribe(new RankSubscriber(f));
    }

    public static void setPage(RankChildFragment f, int page) {
        f.page = page;
    }

    public static int getPage(RankChildFragment f) {
        return f.page;
    }

    public static void nextPage(RankChildFragment f) {
        // Only adds one; for example, after page 1 has loaded, one call makes the next load-more
        // ask for page 2.
        f.page++;
    }

    /** The page of the request under way or last answered. */
    public static int getRequestPage(RankChildFragment f) {
        return f.requestPage;
    }

    public static Disposable getDisposable(RankChildFragment f) {
        return f.disposable;
    }

    public static void setDisposable(RankChildFragment f, Disposable d) {
        f.disposable = d;
    }

    public static MultiTypeAdapter getAdapter(RankChildFragment f) {
        return f.adapter;
    }

    public static LinearLayoutManager getLayoutManager(RankChildFragment f) {
        return f.layoutManager;
    }

    public static boolean isScrolled(RankChildFragment f) {
        return f.scrolled;
    }

    public static void setScrolled(RankChildFragment f, boolean scrolled) {
        f.scrolled = scrolled;
    }

    /** The ranking shown; null while it is empty. */
    public static Object getMoreItems(RankChildFragment f) {
        // Null rather than an empty list, so a caller can tell with one check that nothing is
        // shown yet.
        return f.rankItems.isEmpty() ? null : f.rankItems;
    }

    public static boolean isLoadedMore(RankChildFragment f) {
        return f.loadedMore;
    }

    public static void setLoadedMore(RankChildFragment f, boolean loadedMore) {
        f.loadedMore = loadedMore;
    }

    /** A row of the ranking: place, poster, name and plays; a tap opens the video. */
    public static class RankItemBinder extends ItemViewBinder<VodBean, RecyclerView.ViewHolder> {
        /**
         * Given to each row's click listener.
         */
        public final RankChildFragment fragment;

        public RankItemBinder(RankChildFragment fragment) {
            this.fragment = fragment;
        }

        @NonNull
        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_rank, parent, false);
            // The listener is attached once per created view, and the view is reused for other
            // videos, so it must find the row's video through the view's tag rather than hold one.
            view.setOnClickListener(new RankItemClickListener(fragment));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull VodBean item) {
            View view = holder.itemView;
            // Set on every bind, so a reused row's tag always holds the video now shown in it.
            view.setTag(item);
            ((TextView) view.findViewById(R.id.tv_rank_no)).setText(String.valueOf(getPosition(holder) + 1));
            ((TextView) view.findViewById(R.id.tv_rank_name)).setText(item.getVodName());
            ((TextView) view.findViewById(R.id.tv_rank_hits)).setText(view.getContext().getString(R.string.rank_hits, item.getHits()));
            // Glide.with(view) ties the load to the view, and loading into the same ImageView
            // replaces the request the row had before it was reused.
            Glide.with(view).load(item.getVodPic()).into((ImageView) view.findViewById(R.id.iv_rank_pic));
        }
    }
}
