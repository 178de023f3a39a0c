/*
 * Handles a tap in the play source list. Choosing a different row stores its index in the dialog,
 * reports that row's string to the pick listener, redraws the rows and closes the dialog.
 */
package app.ui.play;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class PlaySourceItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PlaySourceDialog.PlaySourceAdapter adapter;
    public final PlaySourceAdapterFactory factory;

    public PlaySourceItemClickListener(PlaySourceDialog.PlaySourceAdapter adapter, PlaySourceAdapterFactory factory) {
        this.adapter = adapter;
        this.factory = factory;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> quickAdapter, View view, int position) {
        // Tapping the row that is already selected does nothing, and the dialog stays open.
        if (factory.dialog.getSelectedIndex() != position) {
            this.factory.dialog.setSelectedIndex(position);
            factory.listener.onPicked((String) factory.dialog.getPlayList().get(position));
            adapter.notifyDataSetChanged();
            this.factory.dialog.dismiss();
        }
    }

}
