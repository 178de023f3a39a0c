/*
 * Click listener that passes each tap to the static ShareActivity.onSaveClick, along with the
 * activity it was built for.
 */
package app.share.ui;

import android.view.View;

import top.elmeza.vod.ui.share.ShareActivity;

public final class ActivitySaveClickListener implements View.OnClickListener {
    public final ShareActivity activity;

    @Override
    public final void onClick(final View view) {
        ShareActivity.onSaveClick(this.activity);
    }

    public ActivitySaveClickListener(ShareActivity activity) {
        this.activity = activity;
    }
}
