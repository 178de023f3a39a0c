/*
 * Posted by LocalDeleteCallback.onError: shows an error toast in the downloading list's context
 * and dismisses the loading popup, leaving the row in place.
 */
package app.download.ui;

import android.widget.Toast;

public class DeleteErrorRunnable implements Runnable {
    public final LocalDeleteCallback parent;

    public DeleteErrorRunnable(LocalDeleteCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(parent.parent.parent.list.getContext(), "删除出错，请手动删除", Toast.LENGTH_SHORT).show();
        parent.parent.loadingView.dismiss();
    }
}
