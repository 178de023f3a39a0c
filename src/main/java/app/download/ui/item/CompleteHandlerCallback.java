/*
 * Handler callback that sets the completed state text on the binder's current view holder when
 * message 1001 arrives, the message CompleteListener.onComplete sends.
 */
package app.download.ui.item;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class CompleteHandlerCallback implements Handler.Callback {
    public final CompletedItemViewBinder binder;

    public CompleteHandlerCallback(CompletedItemViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1001 && CompletedItemViewBinder.getViewHolder(binder) != null) {
            Log.d("merage", "异常2：回调成功");
            CompletedItemViewBinder.getViewHolder(binder).stateView.setText("已完成");
        }
        // Returning true for every message means the Handler's own handleMessage is not called.
        return true;
    }
}
