package ad.dialog;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Every SDK callback is left abstract, so a subclass must implement all of them.
 */
public abstract class RewardVideoListener implements TTRewardVideoAd.RewardAdInteractionListener {

    @Override
    abstract public void onAdShow();

    @Override
    abstract public void onAdVideoBarClick();

    @Override
    abstract public void onAdClose();

    @Override
    abstract public void onVideoComplete();

    @Override
    abstract public void onVideoError();

    @Override
    abstract public void onRewardVerify(boolean p0, int p1, String p2, int p3, String p4);

    @Override
    abstract public void onSkippedVideo();

    abstract public void onRewardResult(boolean reward, int dormant, String dormantCategory);
}
