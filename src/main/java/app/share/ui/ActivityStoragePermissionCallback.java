/*
 * Handles the answer to the storage permission request. On grant it continues through
 * ShareActivity.onStoragePermissionGranted with the listener's activity. On denial it only shows a
 * short toast.
 */
package app.share.ui;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

import top.elmeza.vod.ui.share.ShareActivity;

public final class ActivityStoragePermissionCallback implements PermissionUtils.SimpleCallback {
    /**
     * Listener that made the request; only its activity is read from it.
     */
    public final ActivityStoragePermissionClickListener listener;

    @Override
    public void onGranted() {
        ShareActivity.onStoragePermissionGranted(this.listener.activity);
    }

    @Override
    public void onDenied() {
        ToastUtils.showShort("\u9700\u8981\u5f00\u542f\u8bfb\u5199\u6743\u9650\u540e\u624d\u80fd\u5206\u4eab\uff01", new Object[0]);
    }

    public ActivityStoragePermissionCallback(ActivityStoragePermissionClickListener listener) {
        this.listener = listener;
    }
}
