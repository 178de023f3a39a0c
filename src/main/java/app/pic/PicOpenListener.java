package app.pic;

import android.view.View;

import b.a.c_2;

import top.elmeza.vod.pic.PicActivity;
import top.elmeza.vod.pic.PicActivity_ViewBinding;

/**
 * Forwards any click to PicActivity.openPic; the clicked view is not used.
 */
public class PicOpenListener extends c_2 {

    public final PicActivity_ViewBinding binding;
    public final PicActivity activity;

    public PicOpenListener(PicActivity_ViewBinding binding, PicActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View v) {
        activity.openPic();
    }
}
