/*
 * Handles a Csj reward video load. When the ad arrives, it gets a RewardVideoAdCallback, is stored
 * in the RewardVideoHolder, is reported as requested, and is shown at once if an activity was
 * given. When caching completes, both the AdCallback and the holder are told the ad is loaded; the
 * two receive the same events throughout. A load error either requests a Gdt reward video with the
 * same context, activity, source and ghid, or reports the failure.
 */
package ad.bridge;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ad.dialog.AdCallback;
import ad.dialog.NetworkClient;

    public final class CsjRewardVideoLoader implements TTAdNative.RewardVideoAdListener {
        public final Activity activity;
        /**
         * Gets every event the AdCallback gets and keeps the loaded Csj ad through setCsjAd.
         */
        public final AdManager.RewardVideoHolder adSource;
        public final Context context;
        public final AdCallback listener;
        public final String source;
        public final String ghid;
        public final boolean useFallback;

        @Override
        public void onError(int code, String message) {
            // Fallback needs useFallback, Csj not disabled and a Gdt reward video id. The retry
            // passes false for fallback.
            if (this.useFallback && !AdManager.csjDisabled && !AdManager.isGdtIdMissing(AdManager.config.getGdtRewardVideoId())) {
                AdManager.showGdtRewardVideo(this.context, this.activity, false, this.listener, this.source, this.ghid);
            } else {
                NetworkClient.reportStatistics(8, 3);
                this.listener.onError("csjRewardVideo" + message + "  code:" + code);
            }
            Log.e("mediation", "csjRewardVideo" + message + "  code:" + code);
        }

        public CsjRewardVideoLoader(boolean useFallback, Context context, Activity activity, AdCallback loadListener, String source, String ghid, AdManager.RewardVideoHolder adSource) {
            this.useFallback = useFallback;
            this.context = context;
            this.activity = activity;
            this.listener = loadListener;
            this.source = source;
            this.ghid = ghid;
            this.adSource = adSource;
        }

        @Override
        public void onRewardVideoCached() {
            this.listener.onAdLoaded(adSource);
            adSource.onAdLoaded(adSource);
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
            // A fresh one-element flag for each loaded ad, shared with its callback, lets that
            // ad's close event report whether it granted a reward.
            boolean[] rewarded = {false};
            rewardVideoAd.setRewardAdInteractionListener(new RewardVideoAdCallback(this, rewarded));
            adSource.setCsjAd(rewardVideoAd);
            this.listener.onAdRequest(this.adSource);
            // With a null activity the ad is only stored in the holder and is not shown here.
            if (this.activity != null) {
                rewardVideoAd.showRewardVideoAd(this.activity);
            }
        }
    }
