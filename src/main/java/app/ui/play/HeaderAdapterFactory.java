package app.ui.play;

import k.k.a.a_2;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.ui.play.VideoDetailFragment;

/**
 * Shared factory for the detail adapter; the header is shown together with the empty view.
 */
public final class HeaderAdapterFactory extends k.k.b.J<VideoDetailFragment.DetailAdapter>
        implements a_2<VideoDetailFragment.DetailAdapter> {
    @Override
    @NotNull
    public final VideoDetailFragment.DetailAdapter n() {
        VideoDetailFragment.DetailAdapter adapter = new VideoDetailFragment.DetailAdapter();
        adapter.setHeaderAndEmpty(true);
        return adapter;
    }

    public static final HeaderAdapterFactory instance = new HeaderAdapterFactory();

    public HeaderAdapterFactory() {
        super(0);
    }
}
