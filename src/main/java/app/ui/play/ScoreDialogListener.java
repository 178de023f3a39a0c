/*
 * Handles a rating submitted from the score dialog. A zero score is refused with a toast and the
 * dialog stays open. Any other score closes the dialog and sends the video's id and the score
 * through the API service, and ScoreCallback handles the reply.
 */
package app.ui.play;

import httpclient.request.RequestExecutor;

import com.blankj.utilcode.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

import app.api.VodApiService;
import app.vod.core.util.NullCheck;
import app.vod.core.util.ServiceFactory;

import top.elmeza.vod.ui.play.ScoreDialog;
import top.elmeza.vod.ui.play.VideoDetailFragment;

public final class ScoreDialogListener implements ScoreDialog.OnScoreSubmitListener {
    public final VideoDetailFragment fragment;

    public ScoreDialogListener(VideoDetailFragment fragment) {
        this.fragment =fragment;
    }

    @Override
    public void onScoreSubmit(@NotNull ScoreDialog scoreDialog, float score) {
        if (score == 0.0f) {
            ToastUtils.showShort("评分不能为空!", new Object[0]);
            return;
        }
        // The dialog is dismissed before the service is created, so if the service is null the
        // dialog has already closed and no request is sent.
        scoreDialog.dismiss();
        VodApiService vodApiService = ServiceFactory.INSTANCE.create(VodApiService.class);
        if (NullCheck.isNull(vodApiService)) {
            return;
        }
        // Both values are sent as strings, e.g. id 42 and score 4.5f become 42 and 4.5; the
        // fragment is passed to RequestExecutor along with the request.
        RequestExecutor.execute(this.fragment, vodApiService.scoreVod(String.valueOf(VideoDetailFragment.getVod(this.fragment).getId()), String.valueOf(score)), new ScoreCallback());
    }
}
