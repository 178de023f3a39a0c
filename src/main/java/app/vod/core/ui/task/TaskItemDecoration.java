/*
 * Gives every task row a bottom offset of 1 dp, converted to pixels with the activity as context.
 */
package app.vod.core.ui.task;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ad.dialog.DensityUtil;
import top.elmeza.vod.ui.task.TaskActivity2;

/** Spaces the task rows 1 dp apart. */
public final class TaskItemDecoration extends RecyclerView.ItemDecoration {
    public final TaskActivity2 activity;

    public TaskItemDecoration(TaskActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is set, so each row, the last included, gets the gap beneath it and none
        // above.
        rect.set(0, 0, 0, DensityUtil.dp2px(activity, 1f));
    }
}
