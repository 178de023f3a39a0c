/*
 * Debounced click handler that calls the picture screen's openPic; the butterknife base class
 * drops repeated clicks that arrive before it re-enables.
 */
package app.pic;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import top.elmeza.vod.pic.PicActivity;
import top.elmeza.vod.pic.PicActivity_ViewBinding;

public class PicOpenListener extends DebouncingOnClickListener {

    public final PicActivity_ViewBinding binding;
    public final PicActivity activity;

    public PicOpenListener(PicActivity_ViewBinding binding, PicActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Called by the base class's onClick only after its debounce check lets the click through.
     */
    @Override
    public void doClick(View v) {
        activity.openPic();
    }
}
