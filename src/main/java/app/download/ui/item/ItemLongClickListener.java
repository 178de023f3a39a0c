/*
 * Long-press handler for a completed row that reports the row and its current index in the
 * binder's adapter items to the row's listener. It always consumes the event.
 */
package app.download.ui.item;

import android.view.View;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final CompletedItemViewBinder binder;
    public final TaskItem item;

    public ItemLongClickListener(CompletedItemViewBinder binder, TaskItem item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        if (item.listener != null) {
            // indexOf returns -1 if the item is no longer among the adapter's items.
            item.listener.onItemLongClick(item, CompletedItemViewBinder.getItemAdapter(binder).getItems().indexOf(item));
        }
        return true;
    }
}
