package app.ui.play;

import k.k.a.a_2;

import org.jetbrains.annotations.NotNull;

/**
 * Creates the PlaySourceDialog adapter and ties its item clicks to this factory, so a click
 * reaches both the dialog and the comment sink.
 */
public final class PlaySourceAdapterFactory extends k.k.b.J<PlaySourceDialog.PlaySourceAdapter>
        implements a_2<PlaySourceDialog.PlaySourceAdapter> {
    public final PlaySourceDialog adapter;
    public final CommentSink listener;

    public PlaySourceAdapterFactory(PlaySourceDialog adapter, CommentSink listener) {
        super(0);
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    @NotNull
    public final PlaySourceDialog.PlaySourceAdapter n() {

        // Inner-class adapter bound to the dialog and filled with the dialog's current play list.
        PlaySourceDialog.PlaySourceAdapter adapter2 = adapter.new PlaySourceAdapter(adapter.getPlayList());
        adapter2.setOnItemClickListener(
            new PlaySourceItemClickListener(adapter2, this)
        );
        return adapter2;
    }
}
