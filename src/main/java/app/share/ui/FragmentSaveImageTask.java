/*
 * Background task that draws the fragment's rlRoot view into a bitmap, saves it as a file and
 * passes its path to ShareFragment.shareImage. The caller supplies the progress dialog. Every
 * outcome dismisses it, and a null file or an error shows a short toast instead of sharing.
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
import top.elmeza.vod.ui.share.ShareFragment;

/**
 * 保存到SD卡，并进行分享 此Task代表线程抽象
 */
public final class FragmentSaveImageTask extends ThreadUtils.Task<File> {
    public final ShareFragment fragment;
    public final ProgressDialog progressDialog;

    @Override
    public void onSuccess(@Nullable File it) {
	this.progressDialog.dismiss();
	if (null != it) {
	    this.fragment.shareImage(it.getAbsolutePath());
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

    @Override
    @NotNull
    public File doInBackground() {
	// Captures the view as drawn at this moment, so a background or QR code that has not loaded
	// yet will be missing from the file.
	Bitmap bitmap = SimpleUtils.createViewBitmap(fragment._$_findCachedViewById(R.id.rlRoot));
	return SimpleUtils.saveBitmapToSdCard(fragment.getMActivity(), bitmap);
    }

    public FragmentSaveImageTask(ShareFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }
}
