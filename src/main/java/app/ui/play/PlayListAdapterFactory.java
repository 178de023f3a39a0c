/*
 * Builds the playlist adapter as an inner instance of the given PlayListFragment and attaches an
 * item click listener. That listener reaches the fragment back through this factory. super(0) sets
 * the Kotlin Lambda arity to zero.
 */
package app.ui.play;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.ui.play.PlayListFragment;

public final class PlayListAdapterFactory extends Lambda<PlayListFragment.PlayListAdapter> implements Function0<PlayListFragment.PlayListAdapter> {
    public final PlayListFragment fragment;

    @Override
    @NotNull
    public final PlayListFragment.PlayListAdapter invoke() {
        PlayListFragment.PlayListAdapter adapter = this.fragment.new PlayListAdapter();
        adapter.setOnItemClickListener(new PlayListItemClickListener(adapter, this));
        return adapter;
    }

    public PlayListAdapterFactory(PlayListFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
