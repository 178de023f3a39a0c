/*
 * Runs when a rank list is pulled past its end: it advances the fragment's page and requests that
 * page of the ranking.
 */
package app.home.listener;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import top.elmeza.vod.ui.home.RankChildFragment;

/**
 * 翻页后加载的回调
 */
public class RankLoadMoreListener implements OnLoadMoreListener {
    public final RankChildFragment fragment;

    public RankLoadMoreListener(RankChildFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 翻到下一页并加载
     *
     * @param refreshLayout 刷新控件
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        RankChildFragment.nextPage(fragment);
        Bundle arguments = fragment.getArguments();
        // The page is advanced before it is read, so a list on page 1 requests page 2. The
        // fragment's arguments must be set; a missing position_key reads as 0.
        RankChildFragment.loadRank(fragment,arguments.getInt("position_key"), RankChildFragment.getPage(fragment));
    }
}
