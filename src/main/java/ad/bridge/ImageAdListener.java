/*
 * Reacts to Glide's load of the Zhike splash image. On success it reports the entry with code 2
 * and tells the splash callback the ad is showing. It then makes the image open the h5 page on tap
 * and starts the FumiJumpView skip control, whose close reports a successful splash. On failure it
 * reports the entry with code 4 and a failed result.
 */
package ad.bridge;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import pro.elrevio.fumiad.R;
import pro.elrevio.fumiad.view.FumiJumpView;

import ad.dialog.NetworkClient;
import ad.dialog.ZhikeInfo;

public class ImageAdListener implements com.bumptech.glide.request.RequestListener<Drawable> {

    public final ZhikeResponseHandler owner;
    public final ZhikeInfo info;
    public final ImageView imageView;
    public final View rootView;

    public ImageAdListener(ZhikeResponseHandler handler, ZhikeInfo zhikeInfo, ImageView imageView, View view) {
        this.owner = handler;
        this.info = zhikeInfo;
        this.imageView = imageView;
        this.rootView = view;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        NetworkClient.reportZhike(info.zhikeId, info.remark, 1, 2);
        owner.callback.onAdShow();
        imageView.setOnClickListener(new ClickOpenListener(this));
        ((FumiJumpView) rootView.findViewById(R.id.fumiJumpView)).show(AdManager.config.getSplashSkipWidth(), AdManager.config.getSplashSkipHeight(), new JumpCloseListener2(this));
        // Returning false lets Glide go on to set the drawable on the ImageView target; returning
        // true would mark the resource as handled and the image would not be set.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        NetworkClient.reportZhike(info.zhikeId, info.remark, 1, 4);
        owner.callback.onAdResult(false, "图片加载失败");
        Log.e("fumiad", "图片加载失败");
        // Returning false leaves Glide's own failure handling for the target in place after the
        // callback has been told.
        return false;
    }

}
