/*
 * Runnable that shows the casting state: the message view gets the casting text and the play
 * button is selected, so CastPlayToggleListener pauses on the next tap.
 */
package app.ui.play;

import android.widget.ImageView;
import android.widget.TextView;

import top.elmeza.vod.R;

public final class CastPlayingStatusRunnable implements Runnable {
    public final CastPanel panel;

    public CastPlayingStatusRunnable(CastPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        TextView textView = (TextView) panel.activity.findCachedView(R.id.tvMsg);
        textView.setText("正在投屏中....");
        ImageView imageView = (ImageView) panel.activity.findCachedView(R.id.ivAvPlay);
        imageView.setSelected(true);
    }
}
