/*
 * Implements the downloading rows' actions by turning each task URL into a key with
 * FileUtils.getTaskKey and passing that key to TaskManager. Connect and restart forward the row's
 * ConnectCallback, so progress flows back into that row. Delete first asks for confirmation and
 * hands a LocalDeleteTask the loading popup it will show.
 */
package app.download.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import app.download.ConnectCallback;
import app.download.TaskManager;
import app.download.ui.item.DownloadItemViewBinder;
import app.download.ui.item.TaskInfo;
import app.download.utils.FileUtils;

import jaygoo.library.m3u8downloader.view.DownloadingItemList;

public class DownloadActionListener implements DownloadItemViewBinder.ItemActionListener {
    public final DownloadingItemList list;

    public DownloadActionListener(DownloadingItemList list) {
        this.list = list;
    }

    @Override
    public void onConnect(ConnectCallback callback, TaskInfo info) {
        String cacheKey = FileUtils.getTaskKey(info.getUrl());
        TaskManager.getInstance().connect(cacheKey, callback);
    }

    @Override
    public void onRestart(String url, String name, String poster, ConnectCallback callback) {
        String cacheKey = FileUtils.getTaskKey(url);
        // A null or empty key skips the restart and only shows a toast.
        if (!TextUtils.isEmpty(cacheKey)) {
            TaskManager.getInstance().restart(cacheKey, name, poster, callback);
        } else {
            Toast.makeText(list.getContext(), "重启失败，稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDelete(TaskInfo item) {
        final LoadingPopupView loadingView = new XPopup.Builder(list.getContext()).asLoading("正在处理...");
        // The popup is built before this check, so for an empty key it is created but never shown.
        if (TextUtils.isEmpty(FileUtils.getTaskKey(item.getUrl())))
            return;
        new XPopup.Builder(list.getContext()).asConfirm("提示！", "确定删除当前下载任务？",
                new LocalDeleteTask(this, item, loadingView)).show();
    }
}
