/*
 * Shows a short toast saying this source cannot play right now and another source should be tried.
 * The toast is wrapped as a Runnable bound to the JiexiHttpCallback it belongs to.
 */
package app.ui.play;

import android.widget.Toast;

public final class UnplayableToastRunnable implements Runnable {
    public final JiexiHttpCallback host;

    public UnplayableToastRunnable(JiexiHttpCallback jiexiHttpCallback) {
        this.host = jiexiHttpCallback;
    }

    @Override
    public final void run() {
        // Uses the callback's activity as the toast context.
        Toast.makeText(this.host.activity, "此源暂时无法播放，请更换播放源再试", Toast.LENGTH_SHORT).show();
    }
}
