/*
 * Drops a finished task's saved record and persists the records, then removes its row from the
 * binder's adapter if it is still there.
 */
package app.download.ui.item;

import app.download.utils.FileUtils;

public class RemoveTaskRunnable implements Runnable {
    public final ProgressCallback callback;

    public RemoveTaskRunnable(ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        FileUtils.removeRecord(callback.info.getUrl());
        FileUtils.saveRecords();
        int position = DownloadItemViewBinder.getItemAdapter(callback.binder).getItems().indexOf(callback.info);
        // A -1 index means the row is already gone, so nothing is removed or notified, but the
        // record is still deleted.
        if (position < 0)
            return;
        DownloadItemViewBinder.getItemAdapterForRemove(callback.binder).getItems().remove(callback.info);
        // The position was taken before removal, so notifyItemRemoved gets the old index.
        DownloadItemViewBinder.getItemAdapterForNotify(callback.binder).notifyItemRemoved(position);
    }
}
