/*
 * Closes the web activity by finishing it when the bound view is clicked.
 */
package app.ui.play;

import android.view.View;

import top.elmeza.vod.ui.play.X5WebActivity;

public class CloseClickListener implements View.OnClickListener {
    public final X5WebActivity activity;

    public CloseClickListener(X5WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
