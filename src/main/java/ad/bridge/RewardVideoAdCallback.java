/*
 * Handles playback events of one Csj reward video and forwards each to both the loader's
 * AdCallback and its RewardVideoHolder. A reward callback sets the shared flag, notifies both, and
 * reports the reward when a source is known. On close, the flag's value is passed to onAdFallback.
 * A video error can switch to a Gdt reward video for the same source and ghid.
 */
package ad.bridge;

import android.util.Log;

import ad.dialog.NetworkClient;
import ad.dialog.RewardVideoListener;

    public class RewardVideoAdCallback extends RewardVideoListener {
        public final CsjRewardVideoLoader loader;
        // Single-element holder so the close callback can tell whether a reward was granted
        public final boolean[] rewarded;

        /**
         * The flag array comes from CsjRewardVideoLoader, one per loaded ad, and starts out false.
         */
        public RewardVideoAdCallback(CsjRewardVideoLoader csjRewardVideoLoader, boolean[] rewardedFlag) {
            this.loader = csjRewardVideoLoader;
            this.rewarded = rewardedFlag;
        }

        @Override
        public void onAdVideoBarClick() {
            NetworkClient.reportStatistics(8, 2);
            this.loader.listener.onAdClick();
            this.loader.adSource.onAdClick();
        }

        @Override
        public void onSkippedVideo() {
        }

        @Override
        public void onVideoComplete() {
            this.loader.listener.onVideoComplete();
            this.loader.adSource.onVideoComplete();
        }

        @Override
        public void onVideoError() {
            // The Gdt retry receives only the loader's AdCallback. The holder is told about the
            // error only on the non-fallback path.
            if (this.loader.useFallback && !AdManager.csjDisabled && !AdManager.isGdtIdMissing(AdManager.config.getGdtRewardVideoId())) {
                AdManager.showGdtRewardVideo(this.loader.context, this.loader.activity, false, this.loader.listener, this.loader.source, this.loader.ghid);
            } else {
                NetworkClient.reportStatistics(8, 3);
                this.loader.listener.onError("csjRewardVideoOnVideoError");
                this.loader.adSource.onError("csjRewardVideoOnVideoError");
            }
            Log.e("mediation", "csjRewardVideoOnVideoError");
        }

        @Override
        public void onAdShow() {
            NetworkClient.reportStatistics(8, 1);
            this.loader.listener.onAdShow();
            this.loader.adSource.onAdShow();
        }

        /**
         * Reports false when the video closes without any reward callback, and true after either
         * reward callback.
         */
        @Override
        public void onAdClose() {
            this.loader.listener.onAdFallback(this.rewarded[0]);
            this.loader.adSource.onAdFallback(this.rewarded[0]);
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            // The flag is set whatever rewardVerify says. If both this and onRewardResult fire for
            // one ad, each listener gets onReward twice and the reward is reported twice.
            this.rewarded[0] = true;
            this.loader.listener.onReward();
            this.loader.adSource.onReward();
            // Reporting needs a non-null, non-empty source; ghid is passed as it is, even if null.
            if (this.loader.source != null && !this.loader.source.equals("")) {
                AdManager.reportReward(this.loader.source, this.loader.ghid);
            }
        }

        @Override
        public void onRewardResult(boolean verified, int amount, String name) {
            this.rewarded[0] = true;
            this.loader.listener.onReward();
            this.loader.adSource.onReward();
            if (this.loader.source != null && !this.loader.source.equals("")) {
                AdManager.reportReward(this.loader.source, this.loader.ghid);
            }
        }
    }
