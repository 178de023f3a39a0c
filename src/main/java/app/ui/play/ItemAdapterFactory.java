/*
 * Builds the HD picker's adapter over the host's item list and wires its click listener, passing
 * itself so that the listener can find the host through owner.
 */
package app.ui.play;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ItemAdapterFactory extends Lambda<ItemListHost.ItemAdapter> implements Function0<ItemListHost.ItemAdapter>{
    public final ItemListHost owner;

    @Override
    @NotNull
    public final ItemListHost.ItemAdapter invoke() {
        ItemListHost host = this.owner;
        final ItemListHost.ItemAdapter itemAdapter = host.new ItemAdapter(host.getItems());
        itemAdapter.setOnItemClickListener(new ItemAdapterClickListener(itemAdapter, this));
        return itemAdapter;
    }

    public ItemAdapterFactory(ItemListHost itemListHost) {
        // Lambda takes the function's arity; invoke takes no arguments.
        super(0);
        this.owner = itemListHost;
    }
}
