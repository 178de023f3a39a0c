/*
 * Shows the skip-hint toast again on the full-screen video's activity; FullScreenAdListener posts
 * it 3400 ms after the first toast.
 */
package ad.bridge;

import android.widget.Toast;

public class ToastTask implements Runnable {

    public final FullScreenAdListener owner;

    public ToastTask(FullScreenAdListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        Toast.makeText(owner.owner.activity, "5秒后右上角可跳过广告", Toast.LENGTH_LONG).show();
    }

}
