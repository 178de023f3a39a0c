/*
 * Maps a remote renderer state code to the runnable that updates the cast screen, posting it
 * through the activity's runOnUiThread so that state reports from any thread touch the views only
 * on the UI thread.
 */
package app.ui.play;

import dlna.MediaRenderer;

import top.elmeza.vod.ui.play.CastScreenActivity2;

/** The cast screen's status panel: shows each state of the remote player on the UI thread. */
public class CastPanel {
    public final CastScreenActivity2 activity;

    public CastPanel(CastScreenActivity2 activity) {
        this.activity = activity;
    }

    /**
     * TRANSITIONING, PLAYING and PAUSED each get their own status runnable; any other code,
     * stopped or unknown, hides the play icon.
     */
    public void onCastState(int state) {
        switch (state) {
            case MediaRenderer.TRANSITIONING:
                activity.runOnUiThread(new CastLoadingStatusRunnable(this));
                break;
            case MediaRenderer.PLAYING:
                activity.runOnUiThread(new CastPlayingStatusRunnable(this));
                break;
            case MediaRenderer.PAUSED:
                activity.runOnUiThread(new CastPausedStatusRunnable(this));
                break;
            default:
                activity.runOnUiThread(new PlayIconHideRunnable(this));
                break;
        }
    }
}
