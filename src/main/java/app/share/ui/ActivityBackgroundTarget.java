/*
 * Glide target that takes the loaded share image and sets it as the background of the activity's
 * rlRoot view, which it reaches through the ShareActivityInfoAdapter that created it.
 */
package app.share.ui;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import top.elmeza.vod.R;

/**
 * 背景图
 */
public final class ActivityBackgroundTarget extends CustomTarget<Drawable> {
    /**
     * Adapter whose activity owns the rlRoot view that gets painted.
     */
    public final ShareActivityInfoAdapter adapter;

    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
    }

    @Override
    public void onResourceReady(@NotNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        adapter.activity._$_findCachedViewById(R.id.rlRoot).setBackgroundDrawable(resource);
    }

    public ActivityBackgroundTarget(ShareActivityInfoAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
