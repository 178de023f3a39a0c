/*
 * Receives the result of the Csj banner load started by BannerLoadTask. On success it attaches
 * interaction and dislike handlers to the first ad and renders it, and display follows from the
 * render callbacks. On error it either retries with a Gdt banner in the same container or reports
 * the failure to the task's listener.
 */
package ad.bridge;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.dialog.NetworkClient;

    public class CsjBannerLoadListener implements TTAdNative.NativeExpressAdListener {
        public final BannerLoadTask parent;

        public CsjBannerLoadListener(BannerLoadTask bannerLoadTask) {
            this.parent = bannerLoadTask;
        }

        @Override
        public void onError(int code, String message) {
            // Fallback needs useFallback, Csj not disabled and a Gdt banner id. Otherwise the
            // failure is counted and passed on with the SDK message and code.
            if (this.parent.useFallback && !AdManager.csjDisabled && !AdManager.isGdtIdMissing(AdManager.config.getGdtBannerId())) {
                BannerLoadTask bannerLoadTask = this.parent;
                AdManager.showGdtBanner(bannerLoadTask.activity, bannerLoadTask.container, false, bannerLoadTask.listener);
            } else {
                NetworkClient.reportStatistics(3, 3);
                this.parent.listener.onError("csjBanner" + message + "  code:" + code);
            }
            Log.e("mediation", "csjBanner" + message + "  code:" + code);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            // A null or empty list produces no callback, so the listener hears nothing in that
            // case. Handlers are attached before render() so they receive its outcome.
            if (list != null && list.size() != 0) {
                TTNativeExpressAd expressAd = list.get(0);
                expressAd.setExpressInteractionListener(new CsjBannerInteractionListener(this));
                expressAd.setDislikeCallback(this.parent.activity, new CsjBannerDislikeCallback(this));
                expressAd.render();
            }
        }
    }
