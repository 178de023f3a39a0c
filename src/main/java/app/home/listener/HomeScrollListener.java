/*
 * Watches a home child page's list while it scrolls. It posts a sticky UpdateEvent saying whether
 * scrolling is in progress and redraws the list when scrolling stops. It keeps the fragment's
 * scrolled flag in step with whether row 0 is the first visible row. The refresh layout is enabled
 * only at the top or bottom edge, and at the bottom the list is redrawn once while more items
 * exist.
 */
package app.home.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import top.elmeza.vod.bean.UpdateEvent;
import top.elmeza.vod.ui.home.HomeOtherChildFragment;

/**
 * 列表滚动监听
 */
public class HomeScrollListener extends RecyclerView.OnScrollListener {
    public final HomeOtherChildFragment fragment;

    public HomeScrollListener(HomeOtherChildFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        //滚动状态变化
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Because the event is sticky, a subscriber that registers later still gets the latest
            // scroll state.
            EventBus.getDefault().postSticky(new UpdateEvent(false));
            HomeOtherChildFragment.getAdapter(fragment).notifyDataSetChanged();
        } else {
            EventBus.getDefault().postSticky(new UpdateEvent(true));
        }
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The flag becomes true whenever the first visible row is not row 0, and false as soon as
        // row 0 is first again.
        if (HomeOtherChildFragment.getLayoutManager(fragment).findFirstVisibleItemPosition() != 0) {
            if (!HomeOtherChildFragment.isScrolled(fragment)) {
                HomeOtherChildFragment.setScrolled(fragment,true);
            }
        } else {
            HomeOtherChildFragment.setScrolled(fragment,false);
        }
        //滚动到顶部
        if (!recyclerView.canScrollVertically(-1)) {
            // canScrollVertically(-1) being false means the list cannot move further up. A list
            // short enough to fit on screen lands here rather than in the bottom branch.
            fragment.refreshLayout.setEnabled(true);
            LogUtils.e("滑动到了顶部--" + fragment.toString());
        } else if (!recyclerView.canScrollVertically(1)) {
            //滚动到底部
            fragment.refreshLayout.setEnabled(true);
            LogUtils.e("滑动到了底部--" + fragment.toString());
            /*
             * 到底部后只刷新一次列表
             */
            if (HomeOtherChildFragment.getMoreItems(fragment) != null && !HomeOtherChildFragment.isLoadedMore(fragment)) {
                HomeOtherChildFragment.getAdapter(fragment).notifyDataSetChanged();
                // The flag stops later onScrolled calls at the bottom from redrawing again; this
                // listener never resets it.
                HomeOtherChildFragment.setLoadedMore(fragment, true);
            }
        } else {
            // Between the edges the refresh layout is disabled, so a pull gesture there scrolls
            // the list instead.
            fragment.refreshLayout.setEnabled(false);
        }
    }
}
