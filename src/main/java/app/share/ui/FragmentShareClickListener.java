/*
 * Click listener that passes each tap to the static ShareFragment.onShareClick, along with the
 * fragment it holds.
 */
package app.share.ui;

import android.view.View;

import top.elmeza.vod.ui.share.ShareFragment;

public final class FragmentShareClickListener implements View.OnClickListener {
    public final ShareFragment fragment;

    @Override
    public final void onClick(final View view) {
	ShareFragment.onShareClick(this.fragment);
    }

    public FragmentShareClickListener(ShareFragment fragment) {
        this.fragment = fragment;
    }
}
