/*
 * Writes a message to the cast activity's text view. The text is captured when the runnable is
 * created and shown later, when it runs on the UI thread.
 */
package app.ui.play;

import android.widget.TextView;

import top.elmeza.vod.R;

public final class ShowMessageRunnable implements Runnable {
    public final CastCallbackImpl owner;
    public final String message;

    @Override
    public final void run() {
        TextView msgView = (TextView) this.owner.activity.findCachedViewById(R.id.tvMsg);
        msgView.setText(this.message);
    }

    public ShowMessageRunnable(CastCallbackImpl owner, String message) {
        this.owner = owner;
        this.message = message;
    }
}
