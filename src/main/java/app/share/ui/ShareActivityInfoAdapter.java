/*
 * Observer for the share info response that fills ShareActivity's share screen. On success it
 * stores the bean through ShareActivity.setShareInfo. It then draws a QR code of the share link
 * and shows the segment after the first "=" as the share code. Last, it starts a Glide load of the
 * share image into ActivityBackgroundTarget. Each step is skipped when its string is empty.
 */
package app.share.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import httpclient.exception.ApiException;
import httpclient.request.observer.LoadingObserver;

import java.util.List;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.R;
import top.elmeza.vod.bean.ShareInfoBean;
import top.elmeza.vod.ui.share.ShareActivity;

public final class ShareActivityInfoAdapter extends LoadingObserver<ShareInfoBean> {
    public final ShareActivity activity;

    @Override
    public void onError(@NotNull ApiException error) {
    }

    @Override
    public void onSuccess(@NotNull ShareInfoBean data) {
	ShareActivity.setShareInfo(activity, data);
	Bitmap bitmap;
	// An empty or missing link has no QR code (zxing would throw on it).
	if (!TextUtils.isEmpty(data.getShare_url())) {
	    try {
		// The QR bitmap is a square, 125 dp on each side, converted to pixels. An encoding failure
		// is rethrown as an unchecked exception.
		bitmap = new BarcodeEncoder().encodeBitmap(data.getShare_url(), BarcodeFormat.QR_CODE, ConvertUtils.dp2px(125.0f), ConvertUtils.dp2px(125.0f));
	    } catch (WriterException e) {
		throw new RuntimeException(e);
	    }
	    ImageView ivQr = (ImageView) activity._$_findCachedViewById(R.id.ivQrcode);
	    ivQr.setImageBitmap(bitmap);
	}

	String share_url = data.getShare_url();
	if (!TextUtils.isEmpty(share_url) && StringsKt.contains(share_url, "=", false)) {
	    List<String> splitString = StringsKt.split(data.getShare_url(), new String[]{"="}, false, 0);
	    // The link holds at least one "=", so the split gives at least two parts and index 1
	    // exists. For "x?code=AB12" this shows "AB12"; for "a=b=c" it shows "b".
	    String shareCode = splitString.get(1);

	    if (!TextUtils.isEmpty(shareCode)) {
		TextView tvSharecode = (TextView) activity._$_findCachedViewById(R.id.tvSharecode);
		tvSharecode.setText(shareCode);
	    }
	}


	String share_image = data.getShare_image();
	if (!TextUtils.isEmpty(share_image)) {
	    // The background load is skipped when the host activity is missing or already finishing.
	    if (null != activity.getMActivity() && !activity.getMActivity().isFinishing()) {
		Glide.with(activity.getMActivity()).load(data.getShare_image()).into(new ActivityBackgroundTarget(ShareActivityInfoAdapter.this));
	    }
	}
    }


    public ShareActivityInfoAdapter(ShareActivity activity , Context context ) {
        super(context, 0, false, false, 14, null);
        this.activity = activity;
    }

}
