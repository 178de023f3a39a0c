/*
 * Handles a tap on a cell of the HD picker's grid, reaching the dialog through the factory's
 * owner; only a tap on a position other than the selected one changes anything.
 */
package app.ui.play;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/** A pick in the HD picker: a new choice goes to the host's listener, then the picker closes. */
public final class ItemAdapterClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ItemListHost.ItemAdapter adapter;
    public final ItemAdapterFactory factory;

    public ItemAdapterClickListener(ItemListHost.ItemAdapter adapter, ItemAdapterFactory factory) {
        this.adapter = adapter;
        this.factory = factory;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> quickAdapter, View view, int position) {
        ItemListHost host = factory.owner;
        // Tapping the already selected cell does nothing: the picker stays open and the listener
        // is not told again.
        if (host.getSelectedIndex() != position) {
            host.setSelectedIndex(position);
            // The name comes from the list the adapter shows; notifyDataSetChanged rebinds the
            // cells so the new position is marked before the dialog closes.
            host.getListener().onPicked(host.getItems().get(position));
            adapter.notifyDataSetChanged();
            host.dismiss();
        }
    }
}
