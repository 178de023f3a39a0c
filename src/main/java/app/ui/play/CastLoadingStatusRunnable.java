/*
 * Runnable that sets the cast panel's message view to its loading text, found through the
 * activity's cached view lookup; it changes a view, so it must run on the UI thread.
 */
package app.ui.play;

import android.widget.TextView;

import top.elmeza.vod.R;

public final class CastLoadingStatusRunnable implements Runnable {
    public final CastPanel panel;

    public CastLoadingStatusRunnable(CastPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        TextView textView = (TextView) panel.activity.findCachedView(R.id.tvMsg);
        textView.setText("正在加载中....");
    }
}
