/*
 * Handles the score result of sending a danmaku. A score other than "0" shows a points toast, and
 * a failure shows the error message. Both toasts are posted with runOnUiThread so they appear on
 * the main thread wherever the callback runs.
 */
package app.ui.play;

import kotlin.jvm.internal.Intrinsics;

import httpclient.request.observer.ResultObserver;
import httpclient.exception.ApiException;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.bean.GetScoreBean;
import top.elmeza.vod.ui.play.NewPlayActivity;

/**
 * 弹幕积分回调
 */
public final class DanmakuScoreCallback extends ResultObserver<GetScoreBean> {
    public final NewPlayActivity playActivity;

    public DanmakuScoreCallback(NewPlayActivity playActivity) {
        this.playActivity = playActivity;
    }

    @Override
    public void onSuccess(@NotNull GetScoreBean data) {
        if (!Intrinsics.areEqual(data.getScore(), "0")) {
            playActivity.runOnUiThread(new DanmakuScoreToastTask(data));
        }
    }

    @Override
    public void onError(@NotNull ApiException e) {
        playActivity.runOnUiThread(new ErrorToastTask(e));
    }
}
