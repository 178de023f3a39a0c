/*
 * Builds the episode list adapter for an EpisodeDialog from the dialog's episode list. It attaches
 * a click listener that keeps this factory as its way back to the dialog. super(0) gives the
 * Kotlin Lambda an arity of zero to match Function0.
 */
package app.ui.play;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class EpisodeAdapterFactory extends Lambda<EpisodeDialog.EpisodeAdapter> implements Function0<EpisodeDialog.EpisodeAdapter> {
    public final EpisodeDialog owner;

    @Override
    @NotNull
    public final EpisodeDialog.EpisodeAdapter invoke() {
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
