/*
 * Click handler that ends casting: it stops the shared CastController first and then finishes the
 * cast screen activity, so the controller is stopped before the screen closes.
 */
package app.ui.play;

import android.view.View;

import top.elmeza.vod.ui.play.CastScreenActivity2;

public final class CastExitListener implements View.OnClickListener {
    public final CastScreenActivity2 activity;

    public CastExitListener(CastScreenActivity2 activity) {
        this.activity =activity;
    }

    @Override
    public final void onClick(View view) {
        CastController.getInstance().stop();
        activity.finish();
    }
}
