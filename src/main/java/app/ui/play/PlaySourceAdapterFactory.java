package app.ui.play;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Creates the PlaySourceDialog adapter and ties its item clicks to this factory, so a click
 * reaches both the dialog and the comment sink.
 */
public final class PlaySourceAdapterFactory extends Lambda<PlaySourceDialog.PlaySourceAdapter>
        implements Function0<PlaySourceDialog.PlaySourceAdapter> {
    public final PlaySourceDialog adapter;
    public final CommentSink listener;

    public PlaySourceAdapterFactory(PlaySourceDialog adapter, CommentSink listener) {
        super(0);
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    @NotNull
    public final PlaySourceDialog.PlaySourceAdapter invoke() {

        // Inner-class adapter bound to the dialog and filled with the dialog's current play list.
        PlaySourceDialog.PlaySourceAdapter adapter2 = adapter.new PlaySourceAdapter(adapter.getPlayList());
        adapter2.setOnItemClickListener(
            new PlaySourceItemClickListener(adapter2, this)
        );
        return adapter2;
    }
}
