package app.download.ui;

import com.lxj.xpopup.impl.LoadingPopupView;

import app.download.TaskManager;
import app.download.ui.item.TaskInfo;
import app.download.utils.FileUtils;

import f.j.c.e.c_2;

/**
 * Confirm action for deleting a downloading task. The task is addressed by the key FileUtils
 * derives from its URL, not by the URL itself.
 */
public class LocalDeleteTask implements c_2 {
    public final DownloadActionListener parent;
    public final TaskInfo item;
    public final LoadingPopupView loadingView;

    public LocalDeleteTask(DownloadActionListener parent, TaskInfo item, LoadingPopupView loadingView) {
        this.parent = parent;
        this.item = item;
        this.loadingView = loadingView;
    }

    @Override
    public void a() {
        TaskManager.getInstance().deleteTask(FileUtils.getTaskKey(item.getUrl()), new LocalDeleteCallback(this));
    }
}
