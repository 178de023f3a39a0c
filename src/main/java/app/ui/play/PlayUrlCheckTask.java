/*
 * Runs on the UI thread after ParsePlayUrlTask. A resolved URL containing ".mp4" or ".m3u8" is
 * played directly by setting the playing flag, the current URL and the play URL. Any other result
 * disables parsing in the activity, shows the controller's parse view and starts JiexiParser.
 */
package app.ui.play;

import com.blankj.utilcode.util.LogUtils;

import app.url.JiexiParser;

import top.elmeza.vod.ui.play.NewPlayActivity;

public final class PlayUrlCheckTask implements Runnable {
    public final ParsePlayUrlTask task;

    public PlayUrlCheckTask(ParsePlayUrlTask task) {
        this.task = task;
    }

    @Override
    public final void run() {

        if (((String) task.resultRef.element).contains(".mp4")||((String) task.resultRef.element).contains(".m3u8")){
            NewPlayActivity.setPlaying(task.activity, true);
            NewPlayActivity.setCurrentUrl(task.activity, (String) task.resultRef.element);
            NewPlayActivity.setPlayUrl(task.activity, (String) task.resultRef.element);
            return;
        }
        NewPlayActivity.setParseEnabled(task.activity, false);
        NewPlayActivity.getController(task.activity).showJiexi();

        LogUtils.d("", "====Parse start url=正常进这？？");
        // The original URL, the resolved one and curFailIndex all go to the parser; curFailIndex
        // is -1 after a fresh detail load.
        JiexiParser.INSTANCE.parse(task.url, (String) task.resultRef.element, NewPlayActivity.getParseOptions(task.activity),
                NewPlayActivity.getParseCallback(task.activity), NewPlayActivity.getCurFailIndex(task.activity));
    }
}
