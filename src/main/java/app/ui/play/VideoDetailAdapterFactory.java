package app.ui.play;

import k.k.a.a_2;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.ui.play.VideoDetailFragment;

public final class VideoDetailAdapterFactory extends k.k.b.J<VideoDetailFragment.DetailAdapter> implements a_2<VideoDetailFragment.DetailAdapter> {
    public final VideoDetailFragment fragment;

    @Override
    @NotNull
    public final VideoDetailFragment.DetailAdapter n() {
        VideoDetailFragment.DetailAdapter adapter = fragment.new DetailAdapter();
        adapter.setOnItemClickListener(new DetailItemClickListener(adapter, this));
        return adapter;
    }

    public VideoDetailAdapterFactory(VideoDetailFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
