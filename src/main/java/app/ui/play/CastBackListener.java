/*
 * Click handler that forwards a tap on the cast screen to the activity's onBackPressedSupport.
 */
package app.ui.play;

import android.view.View;

import top.elmeza.vod.ui.play.CastScreenActivity2;

public final class CastBackListener implements View.OnClickListener {
    public final CastScreenActivity2 activity;

    public CastBackListener(CastScreenActivity2 activity) {
        this.activity =activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressedSupport();
    }
}
