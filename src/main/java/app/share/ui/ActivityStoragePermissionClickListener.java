package app.share.ui;

import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;

import top.elmeza.vod.ui.share.ShareActivity;

public final class ActivityStoragePermissionClickListener implements View.OnClickListener {
    public final ShareActivity activity;

    @Override
    public final void onClick(final View view) {
        // Requests the whole storage group; the result arrives in
        // ActivityStoragePermissionCallback.
        PermissionUtils.permission(new String[]{"android.permission-group.STORAGE"}).callback(new ActivityStoragePermissionCallback(this)).request();
    }

    public ActivityStoragePermissionClickListener(ShareActivity activity) {
        this.activity = activity;
    }
}
