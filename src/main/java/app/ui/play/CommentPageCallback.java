/*
 * Applies a fetched comment page to the detail fragment's comment adapter, using the fragment's
 * current comment page number to decide how. On page one the constructor flag chooses between
 * replacing and appending the rows. Later pages always append and end the refresh layout's
 * load-more state, and an error on a later page ends that state as failed.
 */
package app.ui.play;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import httpclient.request.observer.ResultObserver;
import httpclient.exception.ApiException;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.R;
import top.elmeza.vod.bean.CommentBean;
import top.elmeza.vod.bean.Page;
import top.elmeza.vod.ui.play.VideoDetailFragment;

/**
 * 评论页面回调
 */
public final class CommentPageCallback extends ResultObserver<Page<CommentBean>> {
    public final VideoDetailFragment videoFragment;
    public final boolean replaceData;

    public CommentPageCallback(VideoDetailFragment videoFragment, boolean replaceData) {
        this.videoFragment = videoFragment;
        this.replaceData = replaceData;
    }

    @Override
    public void onSuccess(@NotNull Page<CommentBean> data) {
        // The page number is read when the response arrives, so its value at that moment picks the
        // branch, even if it changed while the request ran.
        if (VideoDetailFragment.getCommentPage(videoFragment) == 1) {
            if (replaceData) {
                VideoDetailFragment.getCommentAdapter(videoFragment).setNewData(data.getList());
            } else {
                VideoDetailFragment.getCommentAdapter(videoFragment).addData(data.getList());
            }
        }
        if (VideoDetailFragment.getCommentPage(videoFragment) > 1) {
            VideoDetailFragment.getCommentAdapter(videoFragment).addData(data.getList());
            // The cached view lookup can return null, so load-more is finished only when the
            // layout exists. An empty later page, e.g. page 3 with no rows, marks that no more
            // data remains.
            if (videoFragment._$_findCachedViewById(R.id.refreshLayout) != null) {
                if (data.getList().isEmpty()) {
                    ((SmartRefreshLayout) videoFragment._$_findCachedViewById(R.id.refreshLayout)).finishLoadMoreWithNoMoreData();
                } else {
                    ((SmartRefreshLayout) videoFragment._$_findCachedViewById(R.id.refreshLayout)).finishLoadMore(true);
                }
            }
        }
    }

    @Override
    public void onError(@NotNull ApiException e) {
        if (VideoDetailFragment.getCommentPage(videoFragment) > 1) {
            if (videoFragment._$_findCachedViewById(R.id.refreshLayout) != null) {
                ((SmartRefreshLayout) videoFragment._$_findCachedViewById(R.id.refreshLayout)).finishLoadMore(false);
            }
        }
    }
}
