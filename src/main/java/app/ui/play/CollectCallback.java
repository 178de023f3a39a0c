/*
 * Handles a successful collect request for a VideoDetailFragment. It shows a toast, sets the
 * fragment's collected flag, and switches the collect label's top icon and text to the collected
 * state. An error result is ignored, so the label keeps its previous look.
 */
package app.ui.play;

import httpclient.exception.ApiException;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import cn.mahua.av.R;

import com.blankj.utilcode.util.ToastUtils;

import httpclient.request.observer.ResultObserver;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.ui.play.VideoDetailFragment;

public final class CollectCallback extends ResultObserver<String> {
    public final VideoDetailFragment fragment;

    public CollectCallback(VideoDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(@NotNull String data) {
        ToastUtils.showShort("已收藏");
        Drawable drawable =
            fragment.requireContext().getDrawable(R.drawable.ic_collected);
        VideoDetailFragment.setCollected(fragment, true);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size here; a null drawable just leaves the label with no top icon.
            drawable.setBounds(
                0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight()
            );
        }
        TextView textView = VideoDetailFragment.getRootView(fragment)
                .findViewById(top.elmeza.vod.R.id.item_tv_playinfo_collect);
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("已收藏");
    }

    @Override
    public void onError(@NotNull ApiException e) {
    }
}
