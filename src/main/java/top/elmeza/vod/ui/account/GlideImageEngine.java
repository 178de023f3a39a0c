/*
 * Gives the picture picker Glide-based loading: full images load at their natural size, while
 * album covers and grid cells share one path that decodes at 160 by 160 pixels and center-crops.
 * One shared instance is used, since the constructor is private.
 */
package top.elmeza.vod.ui.account;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/** Loads the avatar picker's images with Glide; the album and grid thumbnails at 160×160 px. */
final class GlideImageEngine implements ImageEngine {

    static final GlideImageEngine INSTANCE = new GlideImageEngine();

    private GlideImageEngine() {
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        // The long-image view and the completion callback are not used; the image goes into the
        // plain view exactly as in the three-argument overload.
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        loadGridImage(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).override(160, 160).centerCrop().into(imageView);
    }
}
