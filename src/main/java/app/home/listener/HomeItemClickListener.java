/*
 * Routes clicks from a home child page's list. A Vod item tap opens playback, a plain view click
 * goes to the fragment as a header click, and a long click triggers nothing.
 */
package app.home.listener;

import android.view.View;

import app.home.widget.ItemEventSource;

import top.elmeza.vod.ui.home.HomeOtherChildFragment;
import top.elmeza.vod.ui.home.Vod;
import top.elmeza.vod.ui.play.PlayActivity;

/**
 * 首页视频点击事件监听
 */
public class HomeItemClickListener implements ItemEventSource.ItemEventListener {
    public final HomeOtherChildFragment fragment;

    public HomeItemClickListener(HomeOtherChildFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemLongClick(View view) {

    }

    @Override
    public void onItemClick(View view, Object item) {
        if (item instanceof Vod) {
            PlayActivity.start((Vod) item);
        }
    }

    /**
     * 交给页面处理点击
     */
    @Override
    public void onClick(View view) {
        HomeOtherChildFragment.onHeaderClick(fragment);
    }
}
