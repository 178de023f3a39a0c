package app.ui.play;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Creates the PlaySourceDialog adapter and ties its item clicks to this factory, so a click
 * reaches both the dialog and the pick listener.
 */
public final class PlaySourceAdapterFactory extends Lambda<PlaySourceDialog.PlaySourceAdapter>
        implements Function0<PlaySourceDialog.PlaySourceAdapter> {
    public final PlaySourceDialog dialog;
    public final PickListener listener;

    public PlaySourceAdapterFactory(PlaySourceDialog dialog, PickListener listener) {
        super(0);
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    @NotNull
    public final PlaySourceDialog.PlaySourceAdapter invoke() {

        // Inner-class adapter bound to the dialog and filled with the dialog's current play list.
        PlaySourceDialog.PlaySourceAdapter adapter = dialog.new PlaySourceAdapter(dialog.getPlayList());
        adapter.setOnItemClickListener(
            new PlaySourceItemClickListener(adapter, this)
        );
        return adapter;
    }
}
