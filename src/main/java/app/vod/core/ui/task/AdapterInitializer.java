/*
 * Kotlin Function0 whose invoke returns a new TaskAdapter for the stored activity each time;
 * nothing is built until it is invoked, and repeated calls give separate adapters.
 */
package app.vod.core.ui.task;

import kotlin.jvm.functions.Function0;

import top.elmeza.vod.ui.task.TaskActivity2;

/** Builds the task list's adapter on first use. */
public final class AdapterInitializer implements Function0<TaskActivity2.TaskAdapter> {
    public final TaskActivity2 activity;

    public AdapterInitializer(TaskActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public TaskActivity2.TaskAdapter invoke() {
        return new TaskActivity2.TaskAdapter(activity);
    }
}
