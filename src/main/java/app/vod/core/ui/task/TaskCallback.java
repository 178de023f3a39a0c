/*
 * Observer for the task list request: on success it hands the list to whatever BaseQuickAdapter
 * the activity's rvTask holds, and on error it changes nothing.
 */
package app.vod.core.ui.task;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import httpclient.exception.ApiException;
import httpclient.request.observer.LoadingObserver;
import top.elmeza.vod.R;
import top.elmeza.vod.bean.TaskBean;

/** Shows the fetched tasks in the screen's rvTask list. */
public final class TaskCallback extends LoadingObserver<TaskBean> {
    public final Activity activity;

    public TaskCallback(Activity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * The raw BaseQuickAdapter cast needs the unchecked suppression; the adapter must already be
     * set on rvTask before the reply arrives, and setNewData replaces the old rows rather than
     * appending to them.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(TaskBean data) {
        ((BaseQuickAdapter) ((RecyclerView) activity.findViewById(R.id.rvTask)).getAdapter()).setNewData(data.getList());
    }

    @Override
    public void onError(ApiException e) {
    }
}
