/*
 * Click listener that puts storage permission in front of the fragment's save step. On older
 * Android versions it requests the permission and hands the answer to
 * FragmentStoragePermissionCallback. On newer versions it goes straight on.
 */
package app.share.ui;

import android.os.Build;
import android.view.View;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

import top.elmeza.vod.ui.share.ShareFragment;

public final class FragmentStoragePermissionClickListener implements View.OnClickListener {
    public final ShareFragment fragment;

    @Override
    public final void onClick(final View view) {
        // From Android 10 on the poster goes to the app's own storage, which needs no permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ShareFragment.onStoragePermissionGranted(this.fragment);
            return;
        }
        // The callback is given this listener so it can reach the fragment after the user answers
        // the system dialog.
        PermissionUtils.permission(new String[]{PermissionConstants.STORAGE}).callback(new FragmentStoragePermissionCallback(this)).request();
    }

    public FragmentStoragePermissionClickListener(ShareFragment fragment) {
        this.fragment = fragment;
    }
}
