// Stand-in for the GDT (Tencent) ad SDK, com.qq.e, which can't be had: only the members the app calls. Loads
// answer with a plain placeholder ad (adstandin.StandInAd), or "no ad" (onNoAD) for an empty position id.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;

import adstandin.StandInAd;

/** A reward video: the reward is earned when it plays to its end. */
public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (StandInAd.noAd(posId, () -> listener.onError(AdError.noAd()))) return;
        StandInAd.MAIN.post(listener::onADLoad);
        StandInAd.MAIN.post(listener::onVideoCached);
    }

    public void showAD(Activity activity) {
        StandInAd.video(activity, "广点通激励视频广告", new StandInAd.VideoEvents() {
            public void show() {
                listener.onADShow();
                listener.onADExpose();
            }

            public void click() { listener.onADClick(); }

            public void complete() {
                listener.onReward();
                listener.onVideoComplete();
            }

            public void close(boolean completed) { listener.onADClose(); }
        });
    }
}
