/*
 * Receives the result of a Csj interstitial express load. On success it attaches
 * CsjInterstitialInteractionListener to the first ad and renders it, so display waits for the
 * render callback. On error it either requests a Gdt interstitial with the same width and height
 * or reports the failure to the listener.
 */
package ad.bridge;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.dialog.NetworkClient;

    public final class CsjInterstitialLoader implements TTAdNative.NativeExpressAdListener {
        public final Activity activity;
        public final AdResultListener listener;
        /**
         * Width and height are not used for any request in this class. They are kept so a Gdt
         * fallback can ask for the same size.
         */
        public final float width;
        public final float height;
        public final boolean useFallback;

        @Override
        public void onError(int code, String message) {
            // Fallback needs useFallback, Csj not disabled and a Gdt insert id. The retry passes
            // false so it reports instead of switching again in GdtInterstitialListener.
            if (this.useFallback && !AdManager.csjDisabled && !AdManager.isGdtIdMissing(AdManager.config.getGdtInsertId())) {
                AdManager.showGdtInsert(this.activity, false, this.width, this.height, this.listener);
            } else {
                NetworkClient.reportStatistics(7, 3);
                this.listener.onError("csjInsert" + message + "  code:" + code);
            }
            Log.e("mediation", "csjInsert" + message + "  code:" + code);
        }

        public CsjInterstitialLoader(boolean useFallback, Activity activity, float width, float height, AdResultListener adLoadListener) {
            this.useFallback = useFallback;
            this.activity = activity;
            this.width = width;
            this.height = height;
            this.listener = adLoadListener;
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            // A null or empty list is ignored, so the listener gets no callback in that case.
            if (list != null && list.size() != 0) {
                TTNativeExpressAd expressAd = list.get(0);
                expressAd.setExpressInteractionListener(new CsjInterstitialInteractionListener(this, expressAd));
                expressAd.render();
            }
        }
    }
