/*
 * Shows a short toast saying 30 minutes of viewing earned the held bean's score in points. The 30
 * minutes is fixed text, whatever time was actually watched.
 */
package app.ui.play;

import com.blankj.utilcode.util.ToastUtils;

import top.elmeza.vod.bean.GetScoreBean;

/**
 * 观影时长积分提示任务
 */
public final class WatchScoreToastTask implements Runnable {
    public final GetScoreBean scoreBean;

    public WatchScoreToastTask(GetScoreBean scoreBean) {
        this.scoreBean = scoreBean;
    }

    @Override
    public final void run() {
        ToastUtils.showShort("已观影30分钟，获得" + scoreBean.getScore() + "积分", new Object[0]);
    }
}
