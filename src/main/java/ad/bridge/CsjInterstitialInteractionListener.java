/*
 * Takes a loaded Csj interstitial from render to display. It shows the ad only after rendering
 * succeeds and forwards dismiss, click and failure to the AdResultListener held by
 * CsjInterstitialLoader. A render failure may switch to a Gdt interstitial using the loader's
 * width and height.
 */
package ad.bridge;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.dialog.NetworkClient;

    public class CsjInterstitialInteractionListener implements TTNativeExpressAd.AdInteractionListener {
        public final TTNativeExpressAd expressAd;
        public final CsjInterstitialLoader parent;

        @Override
        public void onAdShow(View view, int type) {
        }

        public CsjInterstitialInteractionListener(CsjInterstitialLoader insertAdLoadListener, TTNativeExpressAd expressAd) {
            this.parent = insertAdLoadListener;
            // The ad is kept because it is shown in onRenderSuccess, which receives only the view.
            this.expressAd = expressAd;
        }

        @Override
        public void onAdDismiss() {
            this.parent.listener.onAdClose();
        }

        @Override
        public void onAdClicked(View view, int type) {
            // A click is passed on as onAdFinish; no other call reports clicks to the listener
            // here.
            NetworkClient.reportStatistics(7, 2);
            this.parent.listener.onAdFinish();
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            // Display uses the loader's activity, and the show is counted only after rendering has
            // succeeded.
            this.expressAd.showInteractionExpressAd(this.parent.activity);
            NetworkClient.reportStatistics(7, 1);
            this.parent.listener.onAdShow();
        }

        @Override
        public void onRenderFail(View view, String message, int code) {
            // Uses the same fallback test as CsjInterstitialLoader.onError. The Gdt retry carries
            // the original size and passes false for fallback.
            if (this.parent.useFallback && !AdManager.csjDisabled && !AdManager.isGdtIdMissing(AdManager.config.getGdtInsertId())) {
                AdManager.showGdtInsert(this.parent.activity, false, this.parent.width, this.parent.height, this.parent.listener);
            } else {
                NetworkClient.reportStatistics(7, 3);
                this.parent.listener.onError("csjInsertRenderFail" + message + "  code:" + code);
            }
            Log.e("mediation", "csjInsertRenderFail" + message + "  code:" + code);
        }
    }
