/*
 * Kotlin Function0 that builds a new DetailAdapter each time it is invoked. It wires the adapter's
 * item clicks to a VodItemClickListener, which receives this provider and can reach the fragment
 * through it.
 */
package app.ui.play;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import top.elmeza.vod.ui.play.VideoDetailFragment;

public final class DetailAdapterProvider extends Lambda<VideoDetailFragment.DetailAdapter> implements Function0<VideoDetailFragment.DetailAdapter> {
    public final VideoDetailFragment  fragment;

    public DetailAdapterProvider(VideoDetailFragment fragment) {
        // Lambda's argument is the function's arity; zero matches Function0's invoke, which takes
        // no arguments.
        super(0);
        this.fragment = fragment;
    }

    @Override
    @NotNull
    public final VideoDetailFragment.DetailAdapter invoke() {
        VideoDetailFragment.DetailAdapter detailAdapter = new VideoDetailFragment.DetailAdapter();
        detailAdapter.setOnItemClickListener(new VodItemClickListener(this));
        return detailAdapter;
    }
}
