// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: the frame around a
// list that loads more when the list is pulled up at its bottom. Members as the app spells them: f(boolean) finishes
// a load-more, h() finishes it with nothing more to load.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** How far a pull must go to count, in dp. */
    public static final int PULL_DP = 60;

    private OnLoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean noMoreData;
    private float downY;
    private boolean atBottom;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Finishes the load-more; success false leaves more to load. */
    public void f(boolean success) {
        loading = false;
    }

    /** Finishes the load-more: there is nothing more, so later pulls load nothing. */
    public void h() {
        loading = false;
        noMoreData = true;
    }

    /** Watches each gesture on the way to the list: where it started, and whether the list was at its bottom. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View content = getChildAt(0);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && content != null) {
            downY = event.getY();
            atBottom = !content.canScrollVertically(1);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !loading && !noMoreData && atBottom
                && loadMoreListener != null
                && (downY - event.getY()) / getResources().getDisplayMetrics().density >= PULL_DP) {
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
        return super.dispatchTouchEvent(event);
    }
}
