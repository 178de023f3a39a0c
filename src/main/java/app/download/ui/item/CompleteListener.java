package app.download.ui.item;

import android.util.Log;

import app.download.TaskCallback;
import app.download.task.M3u8Result;

/**
 * Only completion is acted on. It is forwarded as message 1001 through the binder's handler, so
 * the text change runs there rather than in this callback.
 */
public class CompleteListener implements TaskCallback {
    public final CompletedItemViewBinder binder;

    public CompleteListener(CompletedItemViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onUpdate(M3u8Result result) {
    }

    @Override
    public void onComplete(M3u8Result result) {
        Log.d("merage", "异常：回调成功");
        CompletedItemViewBinder.getHandler(binder).sendEmptyMessage(1001);
    }

    @Override
    public void onError(Throwable error) {

    }
}
