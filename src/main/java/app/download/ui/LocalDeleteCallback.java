/*
 * Receives the outcome of TaskManager.deleteTask for a downloading row and reports it through the
 * loading popup created in DownloadActionListener.onDelete.
 */
package app.download.ui;

import app.download.DownloadCallback;
import app.download.utils.FileUtils;

import jaygoo.library.m3u8downloader.view.DownloadingItemList;

public class LocalDeleteCallback implements DownloadCallback {
    public final LocalDeleteTask parent;

    public LocalDeleteCallback(LocalDeleteTask parent) {
        this.parent = parent;
    }

    @Override
    public void onError(Throwable error) {
        // Error and fail only post a toast and a dismiss, so the row stays.
        parent.loadingView.post(new DeleteErrorRunnable(this));
    }

    @Override
    public void onFail() {
        parent.loadingView.post(new DeleteFailRunnable(this));
    }

    @Override
    public void onSuccess() {
        // The row and its saved FileUtils task entry are removed before DeleteSuccessRunnable is
        // posted, so its refresh already sees the shorter list.
        DownloadingItemList.items(parent.parent.list).remove(parent.item);
        FileUtils.removeTask(parent.item.getUrl());
        parent.loadingView.post(new DeleteSuccessRunnable(this));
    }

    @Override
    public void onStart() {
        parent.loadingView.show();
    }
}
