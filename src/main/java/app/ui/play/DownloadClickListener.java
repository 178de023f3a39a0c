/*
 * On click, opens the all-downloads screen from the fragment's activity and then closes the bottom
 * sheet.
 */
package app.ui.play;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import top.elmeza.vod.ui.down.AllDownloadActivity;
import top.elmeza.vod.ui.play.VideoDetailFragment;

public final class DownloadClickListener implements View.OnClickListener {
    public final VideoDetailFragment fragment;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = this.fragment.getActivity();
        // getActivity returns null when the fragment is not attached. In that case the screen is
        // not opened, but the sheet is still dismissed.
        if (activity != null) {
            AllDownloadActivity.Companion.start(activity);
        }

        if (this.dialog != null) {
            this.dialog.dismiss();
        }

    }

    public DownloadClickListener(VideoDetailFragment fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
