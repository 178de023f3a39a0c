/*
 * Empties a DownloadItemList by clearing its items and its completed entries, then asks the
 * adapter to redraw every row.
 */
package app.download.ui;

import jaygoo.library.m3u8downloader.view.DownloadItemList;

public class ClearListRunnable implements Runnable {
    public final DownloadItemList list;

    public ClearListRunnable(DownloadItemList list) {
        this.list = list;
    }

    @Override
    public void run() {
        DownloadItemList.items(list).clear();
        DownloadItemList.clearCompleted(list);
        // The redraw comes last, so the adapter reads the list only after both clears.
        DownloadItemList.adapter(list).notifyDataSetChanged();
    }
}
