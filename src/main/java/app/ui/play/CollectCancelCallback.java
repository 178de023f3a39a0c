/*
 * Handles the server reply to a request to remove a video from the collection. On success it shows
 * a toast, marks the fragment as not collected, and puts the collect button back to its empty icon
 * and "收藏" label. A failed request changes nothing on screen.
 */
package app.ui.play;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import httpclient.request.observer.ResultObserver;

import httpclient.exception.ApiException;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.R;
import top.elmeza.vod.ui.play.VideoDetailFragment;

public final class CollectCancelCallback extends ResultObserver<String> {
    public final VideoDetailFragment fragment;

    @Override
    public void onError(@NotNull ApiException e) {
    }

    @Override
    public void onSuccess(@NotNull String data) {
        ToastUtils.showShort("取消成功", new Object[0]);
        VideoDetailFragment.setCollected(this.fragment, false);
        // getDrawable can return null, so the bounds step is guarded. A null drawable simply
        // clears the top icon.
        Drawable drawable = this.fragment.getHostContext().getDrawable(R.drawable.ic_collection);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its minimum size first. Without this step the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        TextView collectView = VideoDetailFragment.getPlayInfoView(this.fragment).findViewById(R.id.item_tv_playinfo_collect);
        collectView.setCompoundDrawables(null, drawable, null, null);
        collectView.setText("收藏");
    }

    public CollectCancelCallback(VideoDetailFragment fragment) {
        super(false, 1, null);
        this.fragment = fragment;
    }
}
