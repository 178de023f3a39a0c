/*
 * Shows one video type's home page from the HomeViewModel handed to newInstance. onViewCreated
 * builds the list and its adapter over the fragment's own card and video lists, then calls load(),
 * which starts the type, first-page and banner requests. The subscribers and listeners get at the
 * fragment's state only through the static accessors below: they refill the lists in place, move
 * the page counter and flags, and store their disposables. onDestroyView cancels every request
 * still stored. newInstance sets the view model directly on the instance, and load() reads it, so
 * a fragment must come from newInstance.
 */
package top.elmeza.vod.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.VodCardAdapter;
import app.api.TypeApi;
import app.api.VodApi;
import app.api.VodApiService;
import app.api.VodListApi;
import app.home.listener.BannerClickListener;
import app.home.listener.CardEventListener;
import app.home.listener.CardLoadSubscriber;
import app.home.listener.HomeItemClickListener;
import app.home.listener.HomeLoadMoreSubscriber;
import app.home.listener.HomeScrollListener;
import app.home.listener.HomeTypeSubscriber;
import app.home.listener.HomeViewModel;
import app.home.listener.HomeVodSubscriber;
import app.vod.core.util.ServiceFactory;
import io.reactivex.disposables.Disposable;
import top.elmeza.vod.R;
import top.elmeza.vod.banner.BlurBanner;
import top.elmeza.vod.base.BaseFragment;
import top.elmeza.vod.bean.CardBean;
import top.elmeza.vod.bean.VodBean;

/**
 * One video type's page of the home tab: its banner, its cards, and the list of its videos under them, which the
 * list's header pages on. Pulling down at the top reloads them all.
 */
public class HomeOtherChildFragment extends BaseFragment {

    /** Videos of a card's page and of a page of the list. */
    public static final int PAGE_SIZE = 3;
    /** The recommendation level of the banner's videos. */
    public static final int BANNER_LEVEL = 9;

    /**
     * Public so the listeners and subscribers that take this fragment can reach the list and the
     * refresh spinner.
     */
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    private int position;
    private HomeViewModel viewModel;
    /**
     * The adapter is given this list object once, in onViewCreated; setCards empties and refills
     * it in place, so the adapter keeps seeing the current cards without being handed a new list.
     */
    private final List<CardBean> cards = new ArrayList<>();
    /**
     * Handed to the adapter as its vodList by setVodList; addVodList appends to the same object,
     * so later pages show up after notifyDataSetChanged.
     */
    private final List<VodBean> vodList = new ArrayList<>();
    private VodCardAdapter adapter;
    private LinearLayoutManager layoutManager;
    private BlurBanner banner;
    /**
     * The page the header asks for next. It starts at 1, and onVodComplete sets it to 2 once the
     * first page is in, so the first header tap asks for page 2; setPage lets a subscriber move it
     * on from there.
     */
    private int page = 1;
    /**
     * Flags kept for the scroll listener and subscribers through the accessors; onVodComplete
     * clears loadedMore each time a first page arrives.
     */
    private boolean scrolled;
    private boolean loadedMore;
    /**
     * Only bannerDisposable is assigned in this class; the other four come in through their
     * setters, and all five are disposed in onDestroyView.
     */
    private Disposable typeDisposable;
    private Disposable vodDisposable;
    private Disposable moreDisposable;
    private Disposable cardDisposable;
    private Disposable bannerDisposable;

    public static Fragment newInstance(int position, HomeViewModel item) {
        HomeOtherChildFragment fragment = new HomeOtherChildFragment();
        fragment.position = position;
        fragment.viewModel = item;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_other, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        banner = view.findViewById(R.id.banner_home);
        banner.setBannerActionListener(new BannerClickListener(this));
        refreshLayout = view.findViewById(R.id.refresh_home);
        // A pull-down runs the same load() as the first display, so a refresh repeats all three
        // requests.
        refreshLayout.setOnRefreshListener(this::load);
        recyclerView = view.findViewById(R.id.rv_home);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter holds the cards list itself, so setCards must refill that list rather than
        // replace it.
        adapter = new VodCardAdapter(cards, new CardEventListener(this), new HomeItemClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new HomeScrollListener(this));
        // Each request below sends its answer to its own subscriber; they run independently, so
        // the cards, list and banner may fill in in any order.
        load();
    }

    /** Loads the type's cards, the first page of its list and its banner. */
    public void load() {
        int typeId = viewModel.getTypeId();
        HomeFragment.onMain(ServiceFactory.create(TypeApi.class).getTypeById(typeId)).subscribe(new HomeTypeSubscriber(this));
        // Page 1 is always asked for here, whatever page the header has reached, so a refresh
        // starts the list over; the subscriber then replaces the shown pages through setVodList.
        HomeFragment.onMain(ServiceFactory.create(VodApiService.class).getVodsByClass(typeId, 1, PAGE_SIZE, ""))
                .subscribe(new HomeVodSubscriber(this));
        // A banner request still running from an earlier load is cancelled first, so repeated
        // pull-downs cannot let an older answer overwrite a newer one.
        if (bannerDisposable != null) {
            bannerDisposable.dispose();
        }
        bannerDisposable = HomeFragment.onMain(ServiceFactory.create(VodApi.class).getVodsByTypeAndLevel(typeId, BANNER_LEVEL))
                .subscribe(result -> {
                    // A failed result leaves the banner with what it showed before; an error only
                    // prints its stack trace.
                    if (result.isSuccess()) {
                        banner.setItems(result.getData().getList());
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void onDestroyView() {
        // Each stored request is cancelled so that no answer arriving after the view is gone
        // touches the adapter or banner; a slot that was never set is null and is skipped.
        for (Disposable d : new Disposable[]{typeDisposable, vodDisposable, moreDisposable, cardDisposable, bannerDisposable}) {
            if (d != null) {
                d.dispose();
            }
        }
        super.onDestroyView();
    }

    public static int getPosition(HomeOtherChildFragment f) {
        return f.position;
    }

    public static Object getViewModel(HomeOtherChildFragment f) {
        return f.viewModel;
    }

    /** The type of the page (a TypeBean, as the type list gives it). */
    public static Object getTypeBean(HomeOtherChildFragment f) {
        // Returns the same object as getViewModel.
        return f.viewModel;
    }

    /** Loads the card's page of videos. */
    public static void loadCard(HomeOtherChildFragment f, CardBean bean, boolean scroll) {
        // Asks for PAGE_SIZE (3) videos of the card's request type at the page the card holds. The
        // scroll flag is only passed through to CardLoadSubscriber.
        HomeFragment.onMain(ServiceFactory.create(VodListApi.class)
                .getVodsByTypeAndRequestType(f.viewModel.getTypeId(), bean.getRequestType(), PAGE_SIZE, bean.getPage()))
                .subscribe(new CardLoadSubscriber(f, bean, scroll));
    }

    /** The list's header: loads the list's next page. */
    public static void onHeaderClick(HomeOtherChildFragment f) {
        // Uses the stored page, for example 2 after the first page is in; moving the page on after
        // an answer is left to the subscriber through setPage.
        HomeFragment.onMain(ServiceFactory.create(VodApiService.class).getVodsByClass(f.viewModel.getTypeId(), f.page, PAGE_SIZE, ""))
                .subscribe(new HomeLoadMoreSubscriber(f));
    }

    public static RecyclerView.Adapter<?> getAdapter(HomeOtherChildFragment f) {
        return f.adapter;
    }

    public static LinearLayoutManager getLayoutManager(HomeOtherChildFragment f) {
        return f.layoutManager;
    }

    public static List<CardBean> getCards(HomeOtherChildFragment f) {
        return f.cards;
    }

    public static void setCards(HomeOtherChildFragment f, List<CardBean> cards) {
        f.cards.clear();
        f.cards.addAll(cards);
    }

    public static void setLastIndex(HomeOtherChildFragment f, int lastIndex) {
        // notifyDataSetChanged redraws every row, not just the ones that depend on lastIndex or
        // the tags.
        f.adapter.lastIndex = lastIndex;
        f.adapter.notifyDataSetChanged();
    }

    public static void setTags(HomeOtherChildFragment f, String[] tags) {
        f.adapter.tags = tags;
        f.adapter.notifyDataSetChanged();
    }

    /** The first page of the list, in place of the pages shown. */
    public static void setVodList(HomeOtherChildFragment f, List<VodBean> list) {
        f.vodList.clear();
        f.vodList.addAll(list);
        // Points the adapter at the fragment's own list, so later calls to addVodList reach it.
        f.adapter.vodList = f.vodList;
        f.adapter.notifyDataSetChanged();
    }

    public static void addVodList(HomeOtherChildFragment f, List<VodBean> list) {
        f.vodList.addAll(list);
        f.adapter.notifyDataSetChanged();
    }

    /** The first page is in: the header asks for the second, and reaching the bottom redraws the list once more. */
    public static void onVodComplete(HomeOtherChildFragment f) {
        f.page = 2;
        f.loadedMore = false;
    }

    public static void setPage(HomeOtherChildFragment f, int page) {
        f.page = page;
    }

    /** The list under the cards; null while it has no videos. */
    public static Object getMoreItems(HomeOtherChildFragment f) {
        // Null rather than an empty list, so a caller can tell with one check that there is
        // nothing to show under the cards.
        return f.vodList.isEmpty() ? null : f.vodList;
    }

    public static boolean isLoadedMore(HomeOtherChildFragment f) {
        return f.loadedMore;
    }

    public static void setLoadedMore(HomeOtherChildFragment f, boolean loadedMore) {
        f.loadedMore = loadedMore;
    }

    public static boolean isScrolled(HomeOtherChildFragment f) {
        return f.scrolled;
    }

    public static void setScrolled(HomeOtherChildFragment f, boolean scrolled) {
        f.scrolled = scrolled;
    }

    public static Disposable getTypeDisposable(HomeOtherChildFragment f) {
        return f.typeDisposable;
    }

    public static void setTypeDisposable(HomeOtherChildFragment f, Disposable d) {
        f.typeDisposable = d;
    }

    public static Disposable getVodDisposable(HomeOtherChildFragment f) {
        return f.vodDisposable;
    }

    public static void setVodDisposable(HomeOtherChildFragment f, Disposable d) {
        f.vodDisposable = d;
    }

    public static Disposable getMoreDisposable(HomeOtherChildFragment f) {
        return f.moreDisposable;
    }

    public static void setMoreDisposable(HomeOtherChildFragment f, Disposable d) {
        f.moreDisposable = d;
    }

    public static Disposable getCardDisposable(HomeOtherChildFragment f) {
        return f.cardDisposable;
    }

    public static void setCardDisposable(HomeOtherChildFragment f, Disposable d) {
        f.cardDisposable = d;
    }
}
