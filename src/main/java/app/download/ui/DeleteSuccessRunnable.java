/*
 * Posted by LocalDeleteCallback.onSuccess after the row has already left the list items: shows a
 * toast, dismisses the loading popup, then refreshes the adapter.
 */
package app.download.ui;

import android.widget.Toast;

import jaygoo.library.m3u8downloader.view.DownloadingItemList;

public class DeleteSuccessRunnable implements Runnable {
    public final LocalDeleteCallback parent;

    public DeleteSuccessRunnable(LocalDeleteCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(parent.parent.parent.list.getContext(), "任务和本地文件已删除", Toast.LENGTH_SHORT).show();
        parent.parent.loadingView.dismiss();
        // No position was kept for the removed row, so the whole list is redrawn.
        DownloadingItemList.adapter(parent.parent.parent.list).notifyDataSetChanged();
    }
}
