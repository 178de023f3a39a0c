/*
 * Click listener that passes each tap to the static ShareFragment.onSaveClick, along with the
 * fragment it was built for.
 */
package app.share.ui;

import android.view.View;

import top.elmeza.vod.ui.share.ShareFragment;

public final class FragmentSaveClickListener implements View.OnClickListener {
    public final ShareFragment fragment;

    @Override
    public final void onClick(final View view) {
	ShareFragment.onSaveClick(this.fragment);
    }

    public FragmentSaveClickListener(ShareFragment fragment) {
        this.fragment = fragment;
    }
}
