package app.share.ui;

import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;

import top.elmeza.vod.ui.share.ShareFragment;

public final class FragmentStoragePermissionClickListener implements View.OnClickListener {
    public final ShareFragment fragment;

    @Override
    public final void onClick(final View view) {
        // Requests the whole storage group; the result arrives in
        // FragmentStoragePermissionCallback.
        PermissionUtils.permission(new String[]{"android.permission-group.STORAGE"}).callback(new FragmentStoragePermissionCallback(this)).request();
    }

    public FragmentStoragePermissionClickListener(ShareFragment fragment) {
        this.fragment = fragment;
    }
}
