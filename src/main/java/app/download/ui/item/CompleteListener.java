package app.download.ui.item;

import android.util.Log;

import app.download.TaskCallback;
import app.download.task.M3u8Result;

/**
 * Only completion is acted on. It is forwarded as message 1001 through the fragment's handler, so
 * the text change runs there rather than in this callback.
 */
public class CompleteListener implements TaskCallback {
    public final CompletedItemFragment fragment;

    public CompleteListener(CompletedItemFragment fragment) {
        this.fragment = fragment;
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
        CompletedItemFragment.getHandler(fragment).sendEmptyMessage(1001);
    }

    @Override
    public void onError(Throwable errorMsg) {

    }
}
