/*
 * Builds and sends a CSJ native express ad request sized to the given container, as a Runnable.
 * The container's pixel size is read at run time and converted to dp for the ad slot. The raw
 * pixels go to NativeAdLoadListener along with a fresh one-slot jump-view array. An exception
 * while building or sending clears the container and falls back to the GDT native splash when
 * allowed, else reports failure.
 */
package ad.bridge;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import pro.elrevio.fumiad.view.FumiJumpView;

import ad.dialog.DensityUtil;
import ad.dialog.NetworkClient;

public final class NativeAdLoader implements Runnable {
    public final ViewGroup container;
    public final Activity activity;
    /**
     * When true, failures may switch to the GDT native splash instead of reporting an error.
     */
    public final boolean allowFallback;
    public final SplashCallback callback;

    public NativeAdLoader(ViewGroup viewGroup, Activity activity, boolean allowFallback, SplashCallback splashCallback) {
        this.container = viewGroup;
        this.activity = activity;
        this.allowFallback = allowFallback;
        this.callback = splashCallback;
    }

    @Override
    public void run() {
        try {
            FumiJumpView[] views = new FumiJumpView[1];
            // Before the container is laid out these sizes are 0, so the run depends on being
            // invoked after layout.
            int w = this.container.getWidth();
            int h = this.container.getHeight();
            // The slot takes sizes in dp, while the listener keeps raw pixels for scaling.
            int widthDp = DensityUtil.px2dp(w, AdManager.density);
            int heightDp = DensityUtil.px2dp(h, AdManager.density);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AdManager.config.getCsjNativeSplashId())
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(widthDp, heightDp)
                    .setImageAcceptedSize(640, 320)
                    .build();
            // The valid flag is true only while the CSJ ad object is created and the load is sent.
            AdManager.setSdkValid(true);
            TTAdNative adNative = AdManager.adManager.createAdNative(this.activity);
            adNative.loadNativeExpressAd(adSlot, new NativeAdLoadListener(
                    this, views, w, h));
            AdManager.setSdkValid(false);
        } catch (Exception e) {
            this.container.removeAllViews();
            // This is the inverse of the listeners' condition: fallback needs permission, CSJ
            // enabled and a GDT native splash id.
            if (this.allowFallback && !AdManager.csjDisabled && !AdManager.isGdtIdMissing(AdManager.config.getGdtNativeSplashId())) {
                AdManager.showGdtNativeSplash(this.activity, this.container, false, this.callback);
            } else {
                NetworkClient.reportStatistics(1, 4);
                AdManager.notifySplashResult(this.callback, false, "csjNativeAd\u672a\u77e5\u5f02\u5e38" + AdManager.stackTraceOf(e));
            }
            Log.e("fumiad", "csjNativeAd\u672a\u77e5\u5f02\u5e38");
            e.printStackTrace();
        }
    }
}
