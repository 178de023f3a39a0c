/*
 * Handles the CSJ native express ad request started by NativeAdLoader. On load it takes the first
 * ad, attaches an ExpressAdListener and renders it. On error it clears the container and then
 * falls back to the GDT native splash or reports failure. The jumpViews array and pixel size are
 * shared with ExpressAdListener.
 */
package ad.bridge;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import pro.elrevio.fumiad.view.FumiJumpView;

import ad.dialog.NetworkClient;

public class NativeAdLoadListener implements TTAdNative.NativeExpressAdListener {
    public final NativeAdLoader loader;
    /**
     * A one-element array, so that the jump view stored after rendering is seen by the same
     * ExpressAdListener's click handler.
     */
    public final FumiJumpView[] jumpViews;
    /**
     * Container size in pixels, used by ExpressAdListener to scale the rendered view.
     */
    public final int width;
    public final int height;

    public NativeAdLoadListener(NativeAdLoader nativeAdLoader, FumiJumpView[] fumiJumpViews, int width, int height) {
        this.loader = nativeAdLoader;
        this.jumpViews = fumiJumpViews;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onError(int code, String message) {
        try {
            this.loader.container.removeAllViews();
            // The GDT fallback runs only if allowed, CSJ is not disabled and a GDT native splash
            // id exists; otherwise the failure is reported with the SDK's message and code.
            if (!this.loader.allowFallback || AdManager.csjDisabled || AdManager.isGdtIdMissing(AdManager.config.getGdtNativeSplashId())) {
                NetworkClient.reportStatistics(1, 3);
                AdManager.notifySplashResult(this.loader.callback, false, "csjNativeAd" + message + "  code:" + code);
            } else {
                AdManager.showGdtNativeSplash(this.loader.activity, this.loader.container, false, this.loader.callback);
            }
            Log.e("fumiad", "csjNativeAd" + message + "  code:" + code);
        } catch (Exception e) {
            e.printStackTrace();
            NetworkClient.reportStatistics(1, 4);
            AdManager.notifySplashResult(this.loader.callback, false, "csjNativeAd未知异常" + AdManager.stackTraceOf(e));
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        try {
            // A null or empty list returns without notifying the callback.
            if (ads != null) {
                if (ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, matching the single-ad request.
                TTNativeExpressAd ttNativeExpressAd = ads.get(0);
                ttNativeExpressAd.setExpressInteractionListener(new ExpressAdListener(this));
                // Rendering is what triggers ExpressAdListener's success or failure callbacks.
                ttNativeExpressAd.render();
            }
        } catch (Exception e) {
            e.printStackTrace();
            NetworkClient.reportStatistics(1, 4);
            AdManager.notifySplashResult(this.loader.callback, false, "csjNativeAd未知异常" + AdManager.stackTraceOf(e));
        }
    }
}
