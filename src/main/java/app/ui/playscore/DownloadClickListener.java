/*
 * Click handler that opens the download list only when the permission check passes and the
 * fragment still has an activity.
 */
package app.ui.playscore;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.PermissionHelper;

import top.elmeza.vod.ui.down.AllDownloadActivity;
import top.elmeza.vod.ui.user.UserFragment;

public final class DownloadClickListener implements View.OnClickListener {
    public final UserFragment fragment;

    public final void onClick(View it) {
        if (PermissionHelper.checkPermission(fragment.getActivity())) {
            FragmentActivity activity = fragment.getActivity();
            // getActivity returns null once the fragment is detached; the click is then dropped.
            if (activity != null) {
                AllDownloadActivity.Companion.start(activity);
                return;
            }

        }

    }

    public DownloadClickListener(UserFragment fragment) {
        this.fragment = fragment;
    }
}
