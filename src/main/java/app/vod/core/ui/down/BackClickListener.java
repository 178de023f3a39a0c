package app.vod.core.ui.down;

import android.view.View;

import top.elmeza.vod.ui.down.AllDownloadActivity;

/**
 * The back button of the downloads screen closes it.
 */
public final class BackClickListener implements View.OnClickListener {
    public final AllDownloadActivity activity;

    public BackClickListener(AllDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
