/*
 * Handles the result of posting a comment. It shows a success toast, adding the earned points when
 * the score string is not "0". It then resets the comment list to page one and reloads it with
 * replacement so the new comment appears. Errors are ignored.
 */
package app.ui.play;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

import httpclient.request.observer.ResultObserver;
import httpclient.exception.ApiException;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.bean.GetScoreBean;
import top.elmeza.vod.ui.play.VideoDetailFragment;

/**
 * 评论回调
 */
public final class CommentPostCallback extends ResultObserver<GetScoreBean> {
    public final VideoDetailFragment videoFragment;

    public CommentPostCallback(VideoDetailFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void onSuccess(@NotNull GetScoreBean data) {
        if (Intrinsics.areEqual(data.getScore(), "0")) {
            ToastUtils.showShort("评论成功", new Object[0]);
        } else {
            ToastUtils.showShort("评论成功,获得" + data.getScore() + "积分", new Object[0]);
        }
        // Setting page one before the load makes the reload start from the first page.
        VideoDetailFragment.setCommentPage(videoFragment, 1);
        VideoDetailFragment.loadComments(videoFragment, true);
    }

    @Override
    public void onError(@NotNull ApiException e) {
    }
}
