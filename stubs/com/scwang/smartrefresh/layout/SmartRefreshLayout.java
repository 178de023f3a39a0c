// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: the frame around a
// list that refreshes it when pulled down at its top and loads more when pulled up at its bottom.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** How far a pull must go to count, in dp. */
    public static final int PULL_DP = 60;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;
    private boolean atTop;
    private boolean atBottom;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Finishes the refresh. */
    public void finishRefresh() {
        refreshing = false;
    }

    /** Finishes the load-more. */
    public void finishLoadMore() {
        loading = false;
    }

    /** Finishes the load-more; success false leaves more to load. */
    public void finishLoadMore(boolean success) {
        loading = false;
    }

    /** Finishes the load-more: there is nothing more, so later pulls load nothing. */
    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
    }

    /** Watches each gesture on the way to the list: where it started, and whether the list was at an edge then. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View content = getChildAt(0);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && content != null) {
            downY = event.getY();
            atTop = !content.canScrollVertically(-1);
            atBottom = !content.canScrollVertically(1);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && isEnabled() && !refreshing && !loading) {
            float pulled = (event.getY() - downY) / getResources().getDisplayMetrics().density;
            if (pulled >= PULL_DP && atTop && refreshListener != null) {
                refreshing = true;
                refreshListener.onRefresh(this);
            } else if (pulled <= -PULL_DP && atBottom && !noMoreData && loadMoreListener != null) {
                loading = true;
                loadMoreListener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
