/*
 * Shows the skip hint toast a second time, using the context of the FullScreenVideoLoader behind
 * the callback.
 */
package ad.bridge;

import android.widget.Toast;

public class ToastRunnable implements Runnable {
    public final FullScreenVideoCallback parent;

    public ToastRunnable(FullScreenVideoCallback fullScreenVideoCallback) {
        this.parent = fullScreenVideoCallback;
    }

    @Override
    public void run() {
        Toast.makeText(this.parent.parent.context, "5秒后右上角可跳过广告", Toast.LENGTH_LONG).show();
    }
}
