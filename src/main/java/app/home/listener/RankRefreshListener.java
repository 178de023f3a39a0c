/*
 * Reloads a rank list from the start on pull-to-refresh: the page is reset to 1, and that page is
 * requested using the fragment's position_key argument.
 */
package app.home.listener;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import top.elmeza.vod.ui.home.RankChildFragment;

/**
 * 从第一页重新加载的回调
 */
public class RankRefreshListener implements OnRefreshListener {

    public final RankChildFragment fragment;

    public RankRefreshListener(RankChildFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 页码重置为1后重新加载
     *
     * @param refreshLayout 刷新控件
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Page 1 is the value RankSubscriber checks, via getRequestPage, to decide whether to
        // clear old rows, so a refresh can replace the list instead of extending it.
        RankChildFragment.setPage(fragment, 1);
        Bundle arguments = fragment.getArguments();
        RankChildFragment.loadRank(fragment,arguments.getInt("position_key"), RankChildFragment.getPage(fragment));
    }
}
