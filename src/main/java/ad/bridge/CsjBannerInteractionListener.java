/*
 * Handles render and click events of a loaded Csj banner. It reaches the container and status
 * listener through CsjBannerLoadListener and its BannerLoadTask. A successful render puts the view
 * in the container and reports a show. A failed render either switches to the Gdt banner or
 * reports an error.
 */
package ad.bridge;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.dialog.NetworkClient;

    public class CsjBannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
        public final CsjBannerLoadListener parent;

        @Override
        public void onAdShow(View view, int type) {
        }

        public CsjBannerInteractionListener(CsjBannerLoadListener loadListener) {
            this.parent = loadListener;
        }

        @Override
        public void onAdClicked(View view, int type) {
            NetworkClient.reportStatistics(3, 2);
            this.parent.parent.listener.onAdClick();
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            // Existing children are removed first so the container holds only the new banner. The
            // show is reported here because the SDK's own onAdShow is left empty.
            this.parent.parent.container.removeAllViews();
            this.parent.parent.container.addView(view);
            NetworkClient.reportStatistics(3, 1);
            this.parent.parent.listener.onAdShow();
        }

        @Override
        public void onRenderFail(View view, String message, int code) {
            // Uses the same fallback test as the load-error path. The Gdt retry is requested with
            // its fallback argument false.
            if (this.parent.parent.useFallback && !AdManager.csjDisabled && !AdManager.isGdtIdMissing(AdManager.config.getGdtBannerId())) {
                BannerLoadTask bannerLoadTask = this.parent.parent;
                AdManager.showGdtBanner(bannerLoadTask.activity, bannerLoadTask.container, false, bannerLoadTask.listener);
            } else {
                NetworkClient.reportStatistics(3, 3);
                this.parent.parent.listener.onError("csjBanner" + message + "  code:" + code);
            }
            Log.e("mediation", "csjBannerRenderFail" + message + "  code:" + code);
        }
    }
