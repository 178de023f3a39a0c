/*
 * Click listener that passes each tap to the static ShareActivity.onShareClick, along with the
 * activity it holds.
 */
package app.share.ui;

import android.view.View;

import top.elmeza.vod.ui.share.ShareActivity;

public final class ActivityShareClickListener implements View.OnClickListener {
    public final ShareActivity activity;

    @Override
    public final void onClick(final View view) {
        ShareActivity.onShareClick(this.activity);
    }

    public ActivityShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }
}
