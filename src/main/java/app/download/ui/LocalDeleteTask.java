/*
 * Confirm action for deleting a downloading task. It derives the key from the row's URL and starts
 * TaskManager.deleteTask with a LocalDeleteCallback built on this object. Through this object the
 * callback reaches the row, the popup and, via parent, the list.
 */
package app.download.ui;

import com.lxj.xpopup.impl.LoadingPopupView;

import app.download.TaskManager;
import app.download.ui.item.TaskInfo;
import app.download.utils.FileUtils;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class LocalDeleteTask implements OnConfirmListener {
    public final DownloadActionListener parent;
    public final TaskInfo item;
    public final LoadingPopupView loadingView;

    public LocalDeleteTask(DownloadActionListener parent, TaskInfo item, LoadingPopupView loadingView) {
        this.parent = parent;
        this.item = item;
        this.loadingView = loadingView;
    }

    @Override
    public void onConfirm() {
        TaskManager.getInstance().deleteTask(FileUtils.getTaskKey(item.getUrl()), new LocalDeleteCallback(this));
    }
}
