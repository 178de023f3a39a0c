/*
 * Click handler that retries the cast through the activity, but only once the activity reports
 * ready; earlier taps are dropped with no message, unlike the play toggle's toast.
 */
package app.ui.play;

import android.view.View;

import top.elmeza.vod.ui.play.CastScreenActivity2;

public final class CastRetryListener implements View.OnClickListener {
    public final CastScreenActivity2 activity;

    public CastRetryListener(CastScreenActivity2 activity) {
        this.activity =activity;
    }

    @Override
    public final void onClick(View view) {
        if (CastScreenActivity2.isReady(activity)) {
            CastScreenActivity2.retry(activity);
        }
    }
}
