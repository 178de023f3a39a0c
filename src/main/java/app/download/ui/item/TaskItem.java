/*
 * A completed-download row that pairs its stored M3u8DoneInfo with a long-press listener.
 * ItemLongClickListener reports presses only when that listener is non-null.
 */
package app.download.ui.item;

import app.download.db.model.M3u8DoneInfo;

public class TaskItem {
    public M3u8DoneInfo task;
    public CompletedItemViewBinder.OnItemLongClickListener listener;

    public TaskItem(M3u8DoneInfo task, CompletedItemViewBinder.OnItemLongClickListener listener) {
        this.listener = listener;
        this.task = task;
    }

    public M3u8DoneInfo getTask() {
        return task;
    }
}
