/*
 * Handles render and click events of a loaded Csj native express ad for the NativeAdLoader2
 * request reached through CsjNativeLoadListener. A successful render replaces the container's
 * content with the ad view and reports a show.
 */
package ad.bridge;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.dialog.NetworkClient;

    public class CsjNativeInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
        public final CsjNativeLoadListener parent;

        @Override
        public void onAdShow(View view, int type) {
        }

        public CsjNativeInteractionListener(CsjNativeLoadListener nativeAdLoadListener) {
            this.parent = nativeAdLoadListener;
        }

        @Override
        public void onAdClicked(View view, int type) {
            NetworkClient.reportStatistics(4, 2);
            this.parent.parent.listener.onAdClick();
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            // Old children are removed so only this ad view stays in the container.
            this.parent.parent.container.removeAllViews();
            this.parent.parent.container.addView(view);
            NetworkClient.reportStatistics(4, 1);
            this.parent.parent.listener.onAdShow();
        }

        @Override
        public void onRenderFail(View view, String message, int code) {
            // Unlike the banner and interstitial listeners, a render failure here never switches
            // to Gdt; it is only counted and reported.
            NetworkClient.reportStatistics(4, 3);
            this.parent.parent.listener.onError("csjNativeAdRenderFail" + message + "  code:" + code);
            Log.e("mediation", "csjNativeAdRenderFail" + message + "  code:" + code);
        }
    }
