package app.ui.play;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/** A pick in the HD picker: a new choice goes to the host's sink, then the picker closes. */
public final class ItemAdapterClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ItemListHost.ItemAdapter adapter;
    public final RecommendAdapterProvider provider;

    public ItemAdapterClickListener(ItemListHost.ItemAdapter adapter, RecommendAdapterProvider provider) {
        this.adapter = adapter;
        this.provider = provider;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> quickAdapter, View view, int position) {
        ItemListHost host = provider.owner;
        if (host.getSelectedIndex() != position) {
            host.setSelectedIndex(position);
            host.getSink().onComment(host.getItems().get(position));
            adapter.notifyDataSetChanged();
            host.dismiss();
        }
    }
}
