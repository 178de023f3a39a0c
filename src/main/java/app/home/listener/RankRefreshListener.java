package app.home.listener;

import android.os.Bundle;

import androidx.annotation.NonNull;

import f.m.a.b.a.j_2;
import f.m.a.b.g.b_2;

import top.elmeza.vod.ui.home.RankChildFragment;

/**
 * 翻页后加载的回调
 */
public class RankRefreshListener implements b_2 {
    public final RankChildFragment fragment;

    public RankRefreshListener(RankChildFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 翻到下一页并加载
     *
     * @param refreshLayout 刷新控件
     */
    @Override
    public void a(@NonNull j_2 refreshLayout) {
        // nextPage runs first, so the load uses the advanced page. Arguments must be set, and a
        // missing position_key reads as 0.
        RankChildFragment.nextPage(fragment);
        Bundle arguments = fragment.getArguments();
        RankChildFragment.loadRank(fragment,arguments.getInt("position_key"), RankChildFragment.getPage(fragment));
    }
}
