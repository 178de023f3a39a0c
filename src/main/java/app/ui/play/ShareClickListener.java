/*
 * Stateless click handler, shared through a single instance, that opens the share screen through
 * ShareActivity's companion start.
 */
package app.ui.play;

import android.view.View;

import top.elmeza.vod.ui.share.ShareActivity;

public final class ShareClickListener implements View.OnClickListener {
    public static final ShareClickListener INSTANCE = new ShareClickListener();

    @Override
    public final void onClick(View view) {
        ShareActivity.Companion.start();
    }
}
