/*
 * Handles the video detail response for NewPlayActivity. On success it stores the bean and resets
 * play state. It takes the source and URL indices from the saved App.playScore, then from the
 * server's play info, and stores the play source list. If the play list or play URL is missing, or
 * play_from is "no", it shows a HitDialog whose buttons finish the activity. Otherwise it picks
 * the play source, loads the detail and starts playback. Any API error finishes the activity.
 */
package app.ui.play;

import httpclient.exception.ApiException;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;

import httpclient.request.observer.LoadingObserver;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.App;
import top.elmeza.vod.R;
import top.elmeza.vod.bean.PlayFromBean;
import top.elmeza.vod.bean.PlayScoreBean;
import top.elmeza.vod.bean.VodBean;
import top.elmeza.vod.ui.play.NewPlayActivity;
import top.elmeza.vod.ui.widget.HitDialog;

public final class VodDetailCallback extends LoadingObserver<VodBean> {
    public final NewPlayActivity activity;

    public VodDetailCallback(NewPlayActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(@NotNull VodBean data) {
        NewPlayActivity.setVodBean(activity, data);
        NewPlayActivity.setPlayFromIndex(activity, 0);
        // -1 marks that no parse position has been reported yet; JiexiCallback overwrites it
        // later.
        NewPlayActivity.setCurFailIndex(activity, -1);
        NewPlayActivity.setPlayScore(activity, App.playScore);
        PlayScoreBean playScore = NewPlayActivity.getPlayScore(activity);
        // Without a saved score, both indices start at 0.
        NewPlayActivity.setUrlIndex(activity, playScore != null ? playScore.getUrlIndex() : 0);
        PlayScoreBean score = NewPlayActivity.getPlayScore(activity);
        NewPlayActivity.setPlaySourceIndex(activity, score != null ? score.getPlaySourceIndex() : 0);
        VodBean.PlayInfoBean playInfo = data.getPlayInfo();
        // Play info from the server overrides the saved indices and also restores progress.
        if (playInfo != null) {
            NewPlayActivity.setPlaySourceIndex(activity, playInfo.getPlaySourceIndex());
            NewPlayActivity.setUrlIndex(activity, playInfo.getUrlIndex());
            NewPlayActivity.setCurProgress(activity, playInfo.getCurProgress() == null ? 0L : playInfo.getCurProgress().longValue());
            NewPlayActivity.setPlayFrom(activity, NewPlayActivity.getDefaultPlayFrom(activity));
        }
        List<PlayFromBean> playList = data.getVod_play_list();
        NewPlayActivity.setPlayFromList(activity, playList);
        // "no".equals also handles a null play_from, which does not trigger the dialog.
        if (data.getVod_play_list() == null || data.getVod_play_list().isEmpty()
                || data.getVod_play_url() == null || data.getVod_play_url().length() == 0 || "no".equals(data.getVod_play_from())) {
            //无线路
            new HitDialog(activity).setTitle(StringUtils.getString(R.string.tip))
                .setMessage("无播放地址，联系客服添加")
                .setOnHitDialogClickListener(new FinishOnHitClickListener(this)).show();

            return;
        }
        if (data.getVod_play_list() != null) {
            // A saved play source index past this list falls back to its last source.
            NewPlayActivity.setPlaySourceIndex(activity, Math.min(NewPlayActivity.getPlaySourceIndex(activity), data.getVod_play_list().size() - 1));
            // For example, a saved index of 5 with 3 sources gives min(5, 2) = 2, which selects
            // the third source.
            NewPlayActivity.setPlayFrom(activity, data.getVod_play_list().get(NewPlayActivity.getPlaySourceIndex(activity)));

        }
        // playFromIndex is taken from the chosen source's getIndex, not from its position in the
        // list.
        NewPlayActivity.setPlayFromIndex(activity, NewPlayActivity.getPlayFrom(activity).getIndex());
        LogUtils.d("=====问题 getVideoDetail");
        NewPlayActivity.loadDetail(activity);
        activity.startPlay();
    }

    @Override
    public void onError(@NotNull ApiException e) {
        activity.finish();
    }
}
