/*
 * Kotlin no-argument function that builds a new video detail layout from the fragment's host
 * activity on each call, with no parent, so attaching it is left to the caller.
 */
package app.ui.play;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import top.elmeza.vod.ui.play.VideoDetailFragment;

/**
 * 详情视图工厂
 */
public final class DetailViewFactory extends Lambda<View> implements Function0<View> {
    public final VideoDetailFragment videoFragment;

    public DetailViewFactory(VideoDetailFragment videoFragment) {
        super(0);
        this.videoFragment = videoFragment;
    }

    @Override
    public final View invoke() {
        return View.inflate(videoFragment.getHostActivity(), top.elmeza.vod.R.layout.layout_video_detail, null);
    }
}
