package ad.bridge;

import ad.dialog.RewardAdCallback;

/**
 * Empty defaults for RewardAdCallback, so subclasses override only the callbacks they need.
 */
public abstract class AbstractAdListener implements RewardAdCallback {
    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdRequest(AdController.RewardVideoHolder rewardVideoHolder) {

    }

    @Override
    public void onAdFallback(boolean isCache) {

    }

    @Override
    public void onAdLoaded(AdController.RewardVideoHolder rewardVideoHolder) {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onError(String errMsg) {

    }

    @Override
    public void onVideoComplete() {

    }
}
