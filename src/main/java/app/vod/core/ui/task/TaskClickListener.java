package app.vod.core.ui.task;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import top.elmeza.vod.bean.TaskItemBean;
import top.elmeza.vod.ui.task.TaskActivity2;

/** "Go do" on an unfinished task: the task list closes, back to the app where tasks are done. */
public final class TaskClickListener implements View.OnClickListener {
    public final TaskActivity2.TaskAdapter adapter;
    public final BaseViewHolder holder;
    public final TaskItemBean bean;

    public TaskClickListener(TaskActivity2.TaskAdapter adapter, BaseViewHolder holder, TaskItemBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        adapter.getActivity().finish();
    }
}
