package app.ui.play;

import k.k.a.a_2;

import org.jetbrains.annotations.NotNull;

public final class RecommendAdapterProvider extends k.k.b.J<ItemListHost.ItemAdapter> implements a_2<ItemListHost.ItemAdapter>{
    public final ItemListHost owner;

    @Override
    @NotNull
    public final ItemListHost.ItemAdapter n() {
        ItemListHost host = this.owner;
        final ItemListHost.ItemAdapter itemAdapter = host.new ItemAdapter(host.getItems());
        itemAdapter.setOnItemClickListener(new ItemAdapterClickListener(itemAdapter, this));
        return itemAdapter;
    }

    public RecommendAdapterProvider(ItemListHost itemListHost) {
        super(0);
        this.owner = itemListHost;
    }
}
