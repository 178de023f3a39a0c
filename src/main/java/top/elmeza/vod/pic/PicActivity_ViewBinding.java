/*
 * Finds the back and open views in the given root and attaches click listeners that forward to the
 * activity; unbind detaches both so the views no longer call into it.
 */
package top.elmeza.vod.pic;

import android.view.View;

import app.pic.PicBackListener;
import app.pic.PicOpenListener;
import butterknife.Unbinder;
import top.elmeza.vod.R;

/** PicActivity's view binding, as ButterKnife would generate it: its back and open clicks. */
public class PicActivity_ViewBinding implements Unbinder {
    private View backView;
    private View openView;

    public PicActivity_ViewBinding(PicActivity target, View source) {
        // The root must contain both ids, or findViewById returns null and setting the listener
        // throws.
        backView = source.findViewById(R.id.iv_back);
        backView.setOnClickListener(new PicBackListener(this, target));
        openView = source.findViewById(R.id.tv_open);
        openView.setOnClickListener(new PicOpenListener(this, target));
    }

    @Override
    public void unbind() {
        backView.setOnClickListener(null);
        openView.setOnClickListener(null);
    }
}
