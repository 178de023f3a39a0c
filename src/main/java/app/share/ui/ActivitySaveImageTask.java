/*
 * Background task that draws the activity's rlRoot view into a bitmap, saves it as a file and
 * passes the file's path to ShareActivity.shareImage. The caller supplies the progress dialog.
 * Success, failure and cancel each dismiss it. A null file or a thrown error ends in a short toast
 * instead of sharing.
 */
package app.share.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import app.vod.main.util.SimpleUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import top.elmeza.vod.R;
import top.elmeza.vod.ui.share.ShareActivity;

/**
 * 保存图片
 */
public final class ActivitySaveImageTask extends ThreadUtils.Task<File> {
    public final ShareActivity activity;
    public final ProgressDialog progressDialog;

    @Override
    public void onSuccess(@Nullable File it) {
        this.progressDialog.dismiss();
        if (null != it) {

            this.activity.shareImage(it.getAbsolutePath());
        } else {
            ToastUtils.showShort("\u5206\u4eab\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", new Object[0]);
        }
    }

    @Override
    public void onCancel() {
        this.progressDialog.dismiss();
    }

    @Override
    public void onFail(@Nullable Throwable throwable) {
        this.progressDialog.dismiss();
        ToastUtils.showShort("\u5206\u4eab\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", new Object[0]);
    }

    @NotNull
    @Override
    public File doInBackground() {
        // Captures the view as it is drawn right now, so the background and QR code show in the
        // saved image only if they have already loaded.
        Bitmap bitmap = SimpleUtils.createViewBitmap(activity._$_findCachedViewById(R.id.rlRoot));
        return SimpleUtils.saveBitmapToSdCard(activity.getMActivity(), bitmap);
    }

    public ActivitySaveImageTask(ShareActivity activity , ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }
}
