/*
 * Click listener that puts storage permission in front of the save step. On older Android versions
 * it asks for the permission and lets ActivityStoragePermissionCallback either continue or refuse.
 * On newer versions it continues at once.
 */
package app.share.ui;

import android.os.Build;
import android.view.View;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

import top.elmeza.vod.ui.share.ShareActivity;

public final class ActivityStoragePermissionClickListener implements View.OnClickListener {
    public final ShareActivity activity;

    @Override
    public final void onClick(final View view) {
        // From Android 10 on the poster goes to the app's own storage, which needs no permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ShareActivity.onStoragePermissionGranted(this.activity);
            return;
        }
        // The callback gets this listener so it can reach the activity once the user answers the
        // system dialog.
        PermissionUtils.permission(new String[]{PermissionConstants.STORAGE}).callback(new ActivityStoragePermissionCallback(this)).request();
    }

    public ActivityStoragePermissionClickListener(ShareActivity activity) {
        this.activity = activity;
    }
}
