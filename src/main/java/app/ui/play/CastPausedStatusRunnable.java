/*
 * Runnable that shows the paused state on the cast panel. The message view gets the paused text
 * and the play button is deselected, which CastPlayToggleListener reads as not playing, so the
 * next tap starts playback.
 */
package app.ui.play;

import android.widget.ImageView;
import android.widget.TextView;

import top.elmeza.vod.R;

public final class CastPausedStatusRunnable implements Runnable {
    public final CastPanel panel;

    public CastPausedStatusRunnable(CastPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        TextView textView = (TextView) panel.activity.findCachedView(R.id.tvMsg);
        textView.setText("已暂停播放....");
        ImageView imageView = (ImageView) panel.activity.findCachedView(R.id.ivAvPlay);
        imageView.setSelected(false);
    }
}
