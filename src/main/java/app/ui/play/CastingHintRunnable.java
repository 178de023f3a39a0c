/*
 * Shows the "casting in progress" text in the owner panel's message view and marks the play icon
 * as selected. PlayIconHideRunnable later clears that selected state.
 */
package app.ui.play;

import android.widget.ImageView;
import android.widget.TextView;

import top.elmeza.vod.R;

public final class CastingHintRunnable implements Runnable {
    public final CastPanel owner;

    @Override
    public final void run() {
        TextView msgView = (TextView) this.owner.activity.findCachedViewById(R.id.tvMsg);
        msgView.setText("正在投屏中....");
        ImageView playView = (ImageView) this.owner.activity.findCachedViewById(R.id.ivAvPlay);
        playView.setSelected(true);
    }

    public CastingHintRunnable(CastPanel owner) {
        this.owner = owner;
    }
}
