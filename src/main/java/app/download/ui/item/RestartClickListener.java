/*
 * Tap handler for a downloading row. It builds a new ProgressCallback for the same holder, asks
 * the listener to restart the task with the row's URL, name and poster, and marks the row as
 * connecting.
 */
package app.download.ui.item;

import android.view.View;

import app.download.ConnectCallback;

public class RestartClickListener implements View.OnClickListener {
    public final DownloadItemViewBinder binder;
    public final DownloadItemViewBinder.DownloadViewHolder holder;
    public final TaskInfo info;

    public RestartClickListener(DownloadItemViewBinder binder, DownloadItemViewBinder.DownloadViewHolder holder, TaskInfo info) {
        this.binder = binder;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        ConnectCallback callback = DownloadItemViewBinder.createProgressCallback(binder, holder, info);
        info.getListener().onRestart(info.getUrl(), info.getName(), info.getPoster(), callback);
        // This text is set after onRestart returns, so it may overwrite state text set during that
        // call.
        holder.state.setText("连接中...");
    }
}
