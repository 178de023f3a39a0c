package app.ui.play;

import k.k.a.a_2;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.ui.play.PlayListFragment;

public final class PlayListAdapterFactory extends k.k.b.J<PlayListFragment.PlayListAdapter> implements a_2<PlayListFragment.PlayListAdapter> {
    public final PlayListFragment fragment;

    @Override
    @NotNull
    public final PlayListFragment.PlayListAdapter n() {
        PlayListFragment.PlayListAdapter adapter = this.fragment.new PlayListAdapter();
        adapter.setOnItemClickListener(new PlayListItemClickListener(adapter, this));
        return adapter;
    }

    public PlayListAdapterFactory(PlayListFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
