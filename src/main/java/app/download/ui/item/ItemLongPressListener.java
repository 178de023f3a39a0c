/*
 * Long-press handler for a downloading row that forwards the row to its listener's onDelete and
 * consumes the event.
 */
package app.download.ui.item;

import android.view.View;

public class ItemLongPressListener implements View.OnLongClickListener {
    public final DownloadItemViewBinder binder;
    public final TaskInfo info;

    public ItemLongPressListener(DownloadItemViewBinder binder, TaskInfo info) {
        this.binder = binder;
        this.info = info;
    }

    @Override
    public boolean onLongClick(View v) {
        // onBindViewHolder attaches this only when the listener is non-null.
        info.getListener().onDelete(info);
        return true;
    }
}
