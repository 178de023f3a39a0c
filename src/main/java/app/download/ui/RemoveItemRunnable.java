/*
 * Runs on the UI thread after a completed task's delete succeeds. It deletes the downloaded file
 * at its stored path, removes the row, dismisses the popup and animates the removal.
 */
package app.download.ui;

import app.download.utils.FileUtils;

import jaygoo.library.m3u8downloader.view.DownloadItemList;

public class RemoveItemRunnable implements Runnable {
    public final DeleteTaskCallback deleteCallback;

    public RemoveItemRunnable(DeleteTaskCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
    public void run() {
        FileUtils.deleteFile(deleteCallback.deleteTask.item.getTask().getFilePath());
        DownloadItemList.items(deleteCallback.deleteTask.listener.itemList).remove(deleteCallback.deleteTask.item);
        deleteCallback.deleteTask.listener.loadingView.dismiss();
        // Uses the position recorded at long-press time, after the items list has already dropped
        // the row.
        DownloadItemList.adapter(deleteCallback.deleteTask.listener.itemList).notifyItemRemoved(deleteCallback.deleteTask.position);
    }
}
