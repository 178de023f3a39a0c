/*
 * Fills the detail fragment's video adapter with a fetched page, replacing its rows, and advances
 * the fragment's related-page counter by one. An empty page leaves both the adapter and the
 * counter unchanged, and errors are ignored.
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
public final class VodListFirstPageCallback extends ResultObserver<Page<VodBean>> {
    public final VideoDetailFragment videoFragment;

    public VodListFirstPageCallback(VideoDetailFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void onSuccess(@NotNull Page<VodBean> data) {
        if (!data.getList().isEmpty()) {
            VideoDetailFragment.getVodAdapter(videoFragment).setNewData(data.getList());
            // The counter moves only on a non-empty page: e.g. a counter of 1 becomes 2 after a
            // page with rows and stays 1 after an empty one.
            VideoDetailFragment.setRelatedPage(videoFragment, VideoDetailFragment.getRelatedPage(videoFragment) + 1);
        }
    }

    @Override
    public void onError(@NotNull ApiException e) {
    }
}
