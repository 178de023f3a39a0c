package app.download.ui;

import app.download.TaskManager;
import app.download.ui.item.TaskItem;
import app.download.utils.FileUtils;

import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Confirm action for a completed row. The delete is keyed by the key FileUtils derives from the
 * task's URL, and its outcome goes to DeleteTaskCallback.
 */
public class DeleteTask implements OnConfirmListener {
    public final ConfirmDeleteListener listener;
    public final TaskItem item;
    public final int position;

    public DeleteTask(ConfirmDeleteListener listener, TaskItem item, int position) {
        this.listener = listener;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        TaskManager.getInstance().deleteCompleted(FileUtils.getTaskKey(item.getTask().getUrl()), new DeleteTaskCallback(this));
    }
}
