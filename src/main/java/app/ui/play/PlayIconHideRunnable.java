/*
 * Clears the selected state of the owner panel's play icon, undoing the selected state that
 * CastingHintRunnable sets.
 */
package app.ui.play;

import android.widget.ImageView;

import top.elmeza.vod.R;

public final class PlayIconHideRunnable implements Runnable {
    public final CastPanel owner;

    @Override
    public final void run() {
        ImageView playView = (ImageView) this.owner.activity.findCachedViewById(R.id.ivAvPlay);
        playView.setSelected(false);
    }

    public PlayIconHideRunnable(CastPanel owner) {
        this.owner = owner;
    }
}
