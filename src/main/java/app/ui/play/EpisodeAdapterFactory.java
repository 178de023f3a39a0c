package app.ui.play;

import k.k.a.a_2;

import org.jetbrains.annotations.NotNull;

public final class EpisodeAdapterFactory extends k.k.b.J<EpisodeDialog.EpisodeAdapter> implements a_2<EpisodeDialog.EpisodeAdapter> {
    public final EpisodeDialog owner;

    @Override
    @NotNull
    public final EpisodeDialog.EpisodeAdapter n() {
        EpisodeDialog dialog = this.owner;
        EpisodeDialog.EpisodeAdapter adapter = dialog.new EpisodeAdapter(dialog.getEpisodeList());
        adapter.setOnItemClickListener(new EpisodeClickListener(adapter, this));
        return adapter;
    }

    public EpisodeAdapterFactory(EpisodeDialog owner) {
        super(0);
        this.owner = owner;
    }
}
