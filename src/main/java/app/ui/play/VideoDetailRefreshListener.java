/*
 * Load-more handler for the detail fragment: each pull raises the fragment's page number by one
 * and then calls the fragment's loadData.
 */
package app.ui.play;

import org.jetbrains.annotations.NotNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import top.elmeza.vod.ui.play.VideoDetailFragment;

public final class VideoDetailRefreshListener implements OnLoadMoreListener {
    public final VideoDetailFragment  fragment;

    public VideoDetailRefreshListener(VideoDetailFragment fragment) {
        this.fragment =fragment;
    }

    @Override
    public final void onLoadMore(@NotNull RefreshLayout refreshLayout) {
        // The page is raised before loadData is called, e.g. from 1 to 2, so the load that follows
        // runs with the new page value.
        VideoDetailFragment.setPage(this.fragment, VideoDetailFragment.getPage(this.fragment) + 1);
        // mask 1: the boolean argument falls back to its default value
        VideoDetailFragment.loadData( this.fragment,false, 1, null);
    }
}
