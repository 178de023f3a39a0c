/*
 * Builds the detail adapter for a VideoDetailFragment and attaches a DetailItemClickListener. That
 * listener receives both the adapter and this factory, so it can reach the fragment. super(0)
 * gives the Kotlin Lambda an arity of zero for Function0.
 */
package app.ui.play;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.ui.play.VideoDetailFragment;

public final class VideoDetailAdapterFactory extends Lambda<VideoDetailFragment.DetailAdapter> implements Function0<VideoDetailFragment.DetailAdapter> {
    public final VideoDetailFragment fragment;

    @Override
    @NotNull
    public final VideoDetailFragment.DetailAdapter invoke() {
        VideoDetailFragment.DetailAdapter adapter = new VideoDetailFragment.DetailAdapter();
        adapter.setOnItemClickListener(new DetailItemClickListener(adapter, this));
        return adapter;
    }

    public VideoDetailAdapterFactory(VideoDetailFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
