/*
 * Relays Gdt unified banner events to an AdStatusListener: exposure is reported as a show, and
 * clicks and closes are passed on. Overlay, leave-application and receive events are ignored. When
 * no ad is available, it can hand the same activity, container and listener to the Csj banner
 * path.
 */
package ad.bridge;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

import ad.dialog.NetworkClient;

    public final class GdtBannerListener implements UnifiedBannerADListener {
        public final Activity activity;
        public final AdStatusListener listener;
        public final boolean useFallback;
        public final ViewGroup container;

        @Override
        public void onADCloseOverlay() {
        }

        @Override
        public void onADLeftApplication() {
        }

        @Override
        public void onADOpenOverlay() {
        }

        @Override
        public void onADReceive() {
        }

        @Override
        public void onNoAD(AdError adError) {
            // The Csj retry needs useFallback and an id that isIdMissing accepts. It is requested
            // with its fallback argument false.
            if (this.useFallback && !AdManager.isIdMissing(AdManager.config.getGdtBannerId())) {
                AdManager.showCsjBanner(this.activity, this.container, false, this.listener);
            } else {
                NetworkClient.reportStatistics(3, 3);
                this.listener.onError("gdtBanner" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
            }
            Log.e("mediation", "gdtBanner" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
        }

        /**
         * The show is reported on exposure, not on onADReceive, which does nothing here.
         */
        @Override
        public void onADExposure() {
            NetworkClient.reportStatistics(3, 1);
            this.listener.onAdShow();
        }

        @Override
        public void onADClosed() {
            this.listener.onAdClose();
        }

        @Override
        public void onADClicked() {
            NetworkClient.reportStatistics(3, 2);
            this.listener.onAdClick();
        }

        public GdtBannerListener(boolean useFallback, Activity activity, ViewGroup viewGroup, AdStatusListener adStatusListener) {
            this.useFallback = useFallback;
            this.activity = activity;
            this.container = viewGroup;
            this.listener = adStatusListener;
        }
    }
