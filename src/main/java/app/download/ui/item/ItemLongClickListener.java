package app.download.ui.item;

import android.view.View;

/**
 * The position is looked up at long-press time, so it reflects earlier removals. indexOf gives -1
 * if the item is gone.
 */
public class ItemLongClickListener implements View.OnLongClickListener {
    public final CompletedItemFragment fragment;
    public final TaskItem item;

    public ItemLongClickListener(CompletedItemFragment fragment, TaskItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        if (item.listener != null) {
            item.listener.onItemLongClick(item, CompletedItemFragment.getItemAdapter(fragment).getItems().indexOf(item));
        }
        return true;
    }
}
