/*
 * Posted by JiexiCallback when a parse succeeds with an empty URL; running it asks the activity to
 * retry parsing.
 */
package app.ui.play;

import top.elmeza.vod.ui.play.NewPlayActivity;

public final class RetryParseTask implements Runnable {
    public final JiexiCallback callback;

    public RetryParseTask(JiexiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {

        NewPlayActivity.retryParse(callback.activity);

    }
}
