/*
 * Receives one downloading task's events and shows them in a single row holder: progress and speed
 * while downloading, paused or error text, and a completion state followed by a delayed row
 * removal. onPrepare sets a waiting text, while start, state-change and task-update events do
 * nothing.
 */
package app.download.ui.item;

import android.view.View;

import app.download.ConnectCallback;
import app.download.task.M3u8Result;
import app.download.task.M3u8Task;
import app.download.utils.FileUtils;

public class ProgressCallback implements ConnectCallback {
    public final DownloadItemViewBinder binder;
    public final DownloadItemViewBinder.DownloadViewHolder holder;
    public final TaskInfo info;

    public ProgressCallback(DownloadItemViewBinder binder, DownloadItemViewBinder.DownloadViewHolder holder, TaskInfo info) {
        this.binder = binder;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(M3u8Task task, long itemFileSize, long itemTotalSize, int totalTs, int finishedTs, String speed) {
        // Guards the division below, so with zero segments nothing is shown.
        if (totalTs <= 0)
            return;
        // Fraction of finished segments. For example, 3 of 8 gives 0.375, shown as "37.5 %" with a
        // progress bar value of 37.
        float progress = finishedTs * 1.0f / totalTs;
        // Updates in any state other than downloading are dropped, so a paused row keeps its
        // paused text.
        if (task.getState() != M3u8Task.STATE_DOWNLOADING)
            return;
        holder.progress.setVisibility(View.VISIBLE);
        holder.state.setText("下载中：" + String.format("%.1f ", progress * 100) + "%");
        holder.progress.setProgress((int) (progress * 100));
        holder.speed.setText(task.getSpeed() + "");
        holder.speed.setVisibility(View.VISIBLE);
        // Progress is saved on every update that passes both checks.
        FileUtils.saveProgress(task);
    }

    @Override
    public void onStateChange(int code, int flag) {

    }

    @Override
    public void onPause(M3u8Task task) {
        holder.state.setText("已暂停");
        holder.speed.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError(Throwable error) {
        holder.state.setText("下载出错，请重试");
    }

    @Override
    public void onComplete(M3u8Result result) {
        holder.state.setText("下载完成 100%");
        // RemoveTaskRunnable runs 200 ms later on the row view's thread to drop the record and the
        // row.
        holder.itemView.postDelayed(new RemoveTaskRunnable(this), 200);
    }

    @Override
    public void onPrepare() {
        holder.state.setText("进度获取中...");
    }

    @Override
    public void onTaskUpdate(M3u8Task task) {

    }
}
