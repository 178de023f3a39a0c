package app.ui.play;

import org.jetbrains.annotations.NotNull;

import f.m.a.b.g.b_2;

import top.elmeza.vod.ui.play.VideoDetailFragment;

public final class VideoDetailRefreshListener implements b_2 {
    public final VideoDetailFragment  fragment;

    public VideoDetailRefreshListener(VideoDetailFragment fragment) {
        this.fragment =fragment;
    }

    @Override
    public final void a(@NotNull f.m.a.b.a.j_2 refreshLayout) {
        VideoDetailFragment fragment = this.fragment;
        // The page counter goes up before loading, so the request fetches the next page, e.g. page
        // 1 becomes 2.
        VideoDetailFragment.setPage( fragment,VideoDetailFragment.getPage(fragment) + 1);
        // mask 1: the boolean argument falls back to its default value
        VideoDetailFragment.loadData( this.fragment,false, 1, null);
    }
}
