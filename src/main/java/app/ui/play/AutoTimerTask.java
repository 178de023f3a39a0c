/*
 * Counts viewing time on the play activity. The first run only raises the tick count from zero to
 * one. Each run while the count is non-zero clears the first-run flag and adds 60 to the watched
 * seconds.
 */
package app.ui.play;

import java.util.TimerTask;

import top.elmeza.vod.ui.play.NewPlayActivity;

/**
 * 计时器任务
 */
public final class AutoTimerTask extends TimerTask {
    public final NewPlayActivity playActivity;

    public AutoTimerTask(NewPlayActivity playActivity) {
        this.playActivity = playActivity;
    }

    @Override
    public void run() {
        if (NewPlayActivity.getTickCount(playActivity) == 0) {
            NewPlayActivity.setTickCount(playActivity, NewPlayActivity.getTickCount(playActivity) + 1);
        } else {
            NewPlayActivity.setFirstRun(playActivity, false);
            NewPlayActivity.setWatchSeconds(playActivity, NewPlayActivity.getWatchSeconds(playActivity) + 60);
        }
    }
}
