/*
 * Shows a short toast saying the danmaku was sent and how many points were earned, reading the
 * score from the held bean.
 */
package app.ui.play;

import com.blankj.utilcode.util.ToastUtils;

import top.elmeza.vod.bean.GetScoreBean;

/**
 * 弹幕积分提示任务
 */
public final class DanmakuScoreToastTask implements Runnable {
    public final GetScoreBean scoreBean;

    public DanmakuScoreToastTask(GetScoreBean scoreBean) {
        this.scoreBean = scoreBean;
    }

    @Override
    public final void run() {
        ToastUtils.showShort("发送弹幕成功，获得" + scoreBean.getScore() + "积分", new Object[0]);
    }
}
