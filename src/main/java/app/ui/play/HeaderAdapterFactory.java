/*
 * Zero-argument Kotlin lambda that builds a new DetailAdapter with setHeaderAndEmpty(true) on each
 * call; it holds no state, so the one shared instance can serve every caller.
 */
package app.ui.play;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.ui.play.VideoDetailFragment;

public final class HeaderAdapterFactory extends Lambda<VideoDetailFragment.DetailAdapter>
        implements Function0<VideoDetailFragment.DetailAdapter> {
    @Override
    @NotNull
    public final VideoDetailFragment.DetailAdapter invoke() {
        VideoDetailFragment.DetailAdapter adapter = new VideoDetailFragment.DetailAdapter();
        adapter.setHeaderAndEmpty(true);
        return adapter;
    }

    public static final HeaderAdapterFactory instance = new HeaderAdapterFactory();

    public HeaderAdapterFactory() {
        // The arity passed to Lambda is 0 to match Function0.
        super(0);
    }
}
