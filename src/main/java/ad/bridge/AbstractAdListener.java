/*
 * Every one of the eight overrides has an empty body, so a subclass ignores any event it does not
 * override, and nothing is stored or forwarded. The interface implemented is AdCallback from
 * ad.dialog, not the AdCallback in this package, which declares other methods.
 */
package ad.bridge;

import ad.dialog.AdCallback;

/**
 * Empty defaults for AdCallback, so subclasses override only the callbacks they need.
 */
public abstract class AbstractAdListener implements AdCallback {
    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdRequest(AdManager.RewardVideoHolder rewardVideoHolder) {

    }

    @Override
    public void onAdFallback(boolean isCache) {

    }

    @Override
    public void onAdLoaded(AdManager.RewardVideoHolder rewardVideoHolder) {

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

    @Override
    public void onAdClicked() {

    }
}
