/*
 * Relays Gdt unified interstitial events to an AdResultListener and shows the ad as soon as it is
 * received. The listener holds no ad itself; it acts on the shared AdManager.interstitialAd. When
 * no ad is available, a Csj interstitial with the same width and height may be requested instead.
 */
package ad.bridge;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import ad.dialog.NetworkClient;

    public final class GdtInterstitialListener implements UnifiedInterstitialADListener {
        public final Activity activity;
        public final AdResultListener listener;
        /**
         * Width and height are used only to give a Csj fallback the same size.
         */
        public final float width;
        public final float height;
        public final boolean useFallback;

        @Override
        public void onADLeftApplication() {
        }

        @Override
        public void onADOpened() {
        }

        @Override
        public void onVideoCached() {
        }

        @Override
        public void onADReceive() {
            // Shows whatever ad the shared AdManager.interstitialAd field holds when this callback
            // arrives. That field must already hold the ad this listener was registered with.
            AdManager.interstitialAd.show();
        }

        @Override
        public void onNoAD(AdError adError) {
            // The Csj retry needs useFallback and a Csj insert id. It passes false for fallback,
            // so in CsjInterstitialLoader a second failure is reported instead of switching back.
            if (this.useFallback && !AdManager.isIdMissing(AdManager.config.getCsjInsertId())) {
                AdManager.showCsjInsert(this.activity, false, this.width, this.height, this.listener);
            } else {
                NetworkClient.reportStatistics(7, 3);
                this.listener.onError("gdtInsert" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
            }
            Log.e("mediation", "gdtInsert" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
        }

        @Override
        public void onADExposure() {
            NetworkClient.reportStatistics(7, 1);
            this.listener.onAdShow();
        }

        @Override
        public void onADClosed() {
            this.listener.onAdClose();
        }

        @Override
        public void onADClicked() {
            // A click is passed on as onAdFinish, matching CsjInterstitialInteractionListener.
            NetworkClient.reportStatistics(7, 2);
            this.listener.onAdFinish();
        }

        public GdtInterstitialListener(boolean useFallback, Activity activity, float width, float height, AdResultListener adLoadListener) {
            this.useFallback = useFallback;
            this.activity = activity;
            this.width = width;
            this.height = height;
            this.listener = adLoadListener;
        }
    }
