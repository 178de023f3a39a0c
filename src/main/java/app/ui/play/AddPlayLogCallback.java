/*
 * Handles the result of a play-log request for the player screen. On success it logs and
 * broadcasts a custom action intent. In both outcomes it closes the activity when the constructor
 * flag asks for it, so the exit waits until the request has ended.
 */
package app.ui.play;

import android.content.Intent;
import android.util.Log;

import httpclient.request.observer.ResultObserver;
import httpclient.exception.ApiException;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.bean.UserVideo;
import top.elmeza.vod.ui.play.NewPlayActivity;

/**
 * 添加播放日志回调
 */
public final class AddPlayLogCallback extends ResultObserver<UserVideo> {
    public final NewPlayActivity playActivity;
    public final boolean finishWhenDone;

    public AddPlayLogCallback(NewPlayActivity playActivity, boolean finishWhenDone) {
        this.playActivity = playActivity;
        this.finishWhenDone = finishWhenDone;
    }

    @Override
    public void onSuccess(@NotNull UserVideo data) {
        Log.i("play", "addPlayLogsucess");
        Intent intent = new Intent("android.intent.action.AddPlayScore");
        playActivity.sendBroadcast(intent);
        if (finishWhenDone) playActivity.finish();
    }

    @Override
    public void onError(@NotNull ApiException e) {
        Log.i("play", "addPlayfaied");
        // Failure also finishes the activity, so a closing screen is not held open by a failed
        // request.
        if (finishWhenDone) playActivity.finish();
    }
}
