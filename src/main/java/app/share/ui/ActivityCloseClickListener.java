/*
 * Click listener that finishes the ShareActivity it was built with, which closes the share screen
 * when the bound view is tapped.
 */
package app.share.ui;

import android.view.View;

import top.elmeza.vod.ui.share.ShareActivity;

public final class ActivityCloseClickListener implements View.OnClickListener {
    public final ShareActivity activity;

    @Override
    public final void onClick(final View view) {
        this.activity.finish();
    }

    public ActivityCloseClickListener(ShareActivity activity) {
        this.activity = activity;
    }
}
