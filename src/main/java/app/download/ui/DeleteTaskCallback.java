/*
 * Receives the outcome of TaskManager.deleteCompleted for a completed row and drives the loading
 * popup held by ConfirmDeleteListener.
 */
package app.download.ui;

import app.download.DownloadCallback;

public class DeleteTaskCallback implements DownloadCallback {
    public final DeleteTask deleteTask;

    public DeleteTaskCallback(DeleteTask deleteTask) {
        this.deleteTask = deleteTask;
    }

    @Override
    public void onError(Throwable error) {
        deleteTask.listener.loadingView.dismiss();
    }

    @Override
    public void onFail() {
        deleteTask.listener.loadingView.dismiss();
    }

    @Override
    public void onSuccess() {
        // Success is posted to the popup's view, so RemoveItemRunnable deletes the file and
        // removes the row on the UI thread. Error and fail only dismiss the popup and keep the
        // row.
        deleteTask.listener.loadingView.post(new RemoveItemRunnable(this));
    }

    @Override
    public void onStart() {
        deleteTask.listener.loadingView.show();
    }
}
