/*
 * Replaces the detail fragment's video adapter rows with a fetched page and advances the
 * recommend-page counter. The first-page callback advances the related-page counter instead. Empty
 * pages change nothing, and errors are ignored.
 */
package app.ui.play;

import httpclient.request.observer.ResultObserver;
import httpclient.exception.ApiException;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.bean.Page;
import top.elmeza.vod.bean.VodBean;
import top.elmeza.vod.ui.play.VideoDetailFragment;

/**
 * 影视列表回调
 */
public final class VodListNextPageCallback extends ResultObserver<Page<VodBean>> {
    public final VideoDetailFragment videoFragment;

    public VodListNextPageCallback(VideoDetailFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void onSuccess(@NotNull Page<VodBean> data) {
        if (!data.getList().isEmpty()) {
            // The counter is raised before the adapter update. setNewData replaces rows rather
            // than appending, so the adapter shows only the latest page.
            VideoDetailFragment.setRecommendPage(videoFragment, VideoDetailFragment.getRecommendPage(videoFragment) + 1);
            VideoDetailFragment.getVodAdapter(videoFragment).setNewData(data.getList());
        }
    }

    @Override
    public void onError(@NotNull ApiException e) {
    }
}
