/*
 * Receives the user's collection page and marks the detail fragment's video as collected when any
 * entry's data id equals the video's id. It then redraws the collect label with the matching top
 * icon and text. Errors are ignored, leaving the label as it was.
 */
package app.ui.play;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import cn.mahua.av.R;

import httpclient.request.observer.ResultObserver;
import httpclient.exception.ApiException;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.bean.CollectionBean;
import top.elmeza.vod.bean.Page;
import top.elmeza.vod.ui.play.VideoDetailFragment;

/**
 * 收藏状态回调
 */
public final class CollectStatusCallback extends ResultObserver<Page<CollectionBean>> {
    public final VideoDetailFragment videoFragment;

    public CollectStatusCallback(VideoDetailFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void onSuccess(@NotNull Page<CollectionBean> data) {
        // The loop can only set the flag, not clear it, and it stops at the first match. With an
        // empty list the flag keeps its previous value.
        for (CollectionBean bean : data.getList()) {
            CollectionBean.DataBean dataBean = bean.getData();
            if (dataBean.getId() == VideoDetailFragment.getVodBean(videoFragment).getVodId()) {
                VideoDetailFragment.setCollected(videoFragment, true);
                break;
            }
        }
        if (VideoDetailFragment.isCollected(videoFragment)) {
            Drawable drawable = videoFragment.getHostActivity().getDrawable(R.drawable.ic_collected);
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds are sized to
            // the drawable's minimum width and height; a null drawable leaves the top slot empty.
            if (drawable != null) drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            TextView collect = VideoDetailFragment.getDetailView(videoFragment)
                    .findViewById(top.elmeza.vod.R.id.item_tv_playinfo_collect);
            collect.setCompoundDrawables(null, drawable, null, null);
            collect.setText("已收藏");
        } else {
            Drawable drawable = videoFragment.getHostActivity().getDrawable(top.elmeza.vod.R.drawable.ic_collection);
            if (drawable != null) drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            TextView collect = VideoDetailFragment.getDetailView(videoFragment)
                    .findViewById(top.elmeza.vod.R.id.item_tv_playinfo_collect);
            collect.setCompoundDrawables(null, drawable, null, null);
            collect.setText("收藏");
        }
    }

    @Override
    public void onError(@NotNull ApiException e) {
    }
}
