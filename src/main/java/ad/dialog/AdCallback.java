package ad.dialog;

import ad.bridge.AdManager;

/**
 * onAdClicked is the method that both networks' click handlers call.
 */
public interface AdCallback {
    void onAdClick();

    void onAdShow();
    void onError(String e);

    void onAdClicked();

    void onAdRequest(AdManager.RewardVideoHolder holder);

    void onAdLoaded(AdManager.RewardVideoHolder holder);

    void onAdFallback(boolean deliverSuccess);

    void onReward();

    void onVideoComplete();
}
