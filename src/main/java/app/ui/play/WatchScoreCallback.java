/*
 * Handles the score result for watching time. A score other than "0" posts a points toast to the
 * activity's UI thread, and a score of "0" shows nothing. An error only prints a line to standard
 * output and does not tell the user.
 */
package app.ui.play;

import kotlin.jvm.internal.Intrinsics;

import httpclient.request.observer.ResultObserver;
import httpclient.exception.ApiException;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.bean.GetScoreBean;
import top.elmeza.vod.ui.play.NewPlayActivity;

/**
 * 观看积分回调
 */
public final class WatchScoreCallback extends ResultObserver<GetScoreBean> {
    public final NewPlayActivity playActivity;

    public WatchScoreCallback(NewPlayActivity playActivity) {
        this.playActivity = playActivity;
    }

    @Override
    public void onSuccess(@NotNull GetScoreBean data) {
        if (!Intrinsics.areEqual(data.getScore(), "0")) {
            playActivity.runOnUiThread(new WatchScoreToastTask(data));
        }
    }

    @Override
    public void onError(@NotNull ApiException e) {
        System.out.println("watchVideoLong==  onError" );
    }
}
