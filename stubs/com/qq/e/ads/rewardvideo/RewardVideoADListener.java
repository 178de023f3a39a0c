// Stand-in for the GDT (Tencent) ad SDK, com.qq.e, which can't be had: only the members the app calls. Loads
// answer with a plain placeholder ad (adstandin.StandInAd), or "no ad" (onNoAD) for an empty position id.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward();

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError error);
}
