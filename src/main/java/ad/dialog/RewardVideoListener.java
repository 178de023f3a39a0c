/*
 * Abstract base for CSJ reward video listeners. It leaves every SDK callback to subclasses and
 * adds onRewardResult, a three-value reward report made of a verification flag, an amount and a
 * name.
 */
package ad.dialog;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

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
    abstract public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

    @Override
    abstract public void onSkippedVideo();

    abstract public void onRewardResult(boolean verified, int amount, String name);
}
