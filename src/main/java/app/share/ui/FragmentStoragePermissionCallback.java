/*
 * Handles the storage permission answer for the fragment screen. A grant continues through
 * ShareFragment.onStoragePermissionGranted with the listener's fragment. A denial only shows a
 * short toast.
 */
package app.share.ui;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

import top.elmeza.vod.ui.share.ShareFragment;

/**
 * 申请SD卡读写权限
 */
public final class FragmentStoragePermissionCallback implements PermissionUtils.SimpleCallback {
    /**
     * Listener that made the request; only its fragment is read from it.
     */
    public final FragmentStoragePermissionClickListener listener;

    @Override
    public void onGranted() {
	ShareFragment.onStoragePermissionGranted(this.listener.fragment);
    }

    @Override
    public void onDenied() {
        ToastUtils.showShort("\u9700\u8981\u5f00\u542f\u8bfb\u5199\u6743\u9650\u540e\u624d\u80fd\u5206\u4eab\uff01", new Object[0]);
    }

    public FragmentStoragePermissionCallback(FragmentStoragePermissionClickListener listener) {
        this.listener = listener;
    }
}
