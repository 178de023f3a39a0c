/*
 * Handles the pay-to-play check. On success it posts the shared PurchaseSuccessToast instance to
 * the UI thread and starts playback on the activity. On any error it shows a toast about
 * insufficient points, whatever the actual error was.
 */
package app.ui.play;

import com.blankj.utilcode.util.ToastUtils;

import httpclient.request.observer.ResultObserver;
import httpclient.exception.ApiException;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.ui.play.NewPlayActivity;

/**
 * 播放检查回调
 */
public final class PlayCheckCallback extends ResultObserver<String> {
    public final NewPlayActivity playActivity;

    public PlayCheckCallback(NewPlayActivity playActivity) {
        this.playActivity = playActivity;
    }

    @Override
    public void onSuccess(@NotNull String data) {
        playActivity.runOnUiThread(PurchaseSuccessToast.instance);
        NewPlayActivity.startPlay(playActivity);
    }

    @Override
    public void onError(@NotNull ApiException e) {
        ToastUtils.showShort("积分不足，请到个人中心充值！", new Object[0]);
    }
}
