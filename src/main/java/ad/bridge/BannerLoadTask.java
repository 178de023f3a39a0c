/*
 * Loads one Csj banner at the container's size, or falls back to a Gdt banner if the load call
 * throws. The container's pixel size is converted to dp and passed as the accepted express size.
 * The result goes to CsjBannerLoadListener, which keeps this task so it can reach the activity,
 * container and listener. The fallback test in the catch block is the same one
 * CsjBannerLoadListener and CsjBannerInteractionListener use.
 */
package ad.bridge;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;

import ad.dialog.DensityUtil;
import ad.dialog.NetworkClient;

    public final class BannerLoadTask implements Runnable {
        public final Activity activity;
        public final ViewGroup container;
        public final AdStatusListener listener;
        public final boolean useFallback;

        public BannerLoadTask(ViewGroup viewGroup, Activity activity, boolean useFallback, AdStatusListener adStatusListener) {
            this.container = viewGroup;
            this.activity = activity;
            this.useFallback = useFallback;
            this.listener = adStatusListener;
        }

        @Override
        public void run() {
            try {
                // The size is read when the task runs, so a container that has not been laid out
                // yet reports 0 by 0.
                int width = this.container.getWidth();
                int height = this.container.getHeight();
                // The express view size is requested in dp
                int widthDp = DensityUtil.px2dp(width, AdManager.density);
                int heightDp = DensityUtil.px2dp(height, AdManager.density);
                // The SDK flag is true only during the synchronous load call. If that call throws,
                // the reset below is skipped.
                AdManager.setSdkValid(true);
                // Asks for a single ad (setAdCount(1)). Load results arrive at a
                // CsjBannerLoadListener that wraps this task.
                AdManager.adManager.createAdNative(this.activity).loadBannerExpressAd(new AdSlot.Builder().setCodeId(AdManager.config.getCsjBannerId()).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(widthDp, heightDp).setImageAcceptedSize(360, 55).build(), new CsjBannerLoadListener(this));
                AdManager.setSdkValid(false);
            } catch (Exception e) {
                // Switches to Gdt only when fallback is allowed, Csj is not disabled and a Gdt
                // banner id is configured. The retry passes false for its own fallback argument.
                if (this.useFallback && !AdManager.csjDisabled && !AdManager.isGdtIdMissing(AdManager.config.getGdtBannerId())) {
                    AdManager.showGdtBanner(this.activity, this.container, false, this.listener);
                } else {
                    NetworkClient.reportStatistics(3, 4);
                    this.listener.onError("csjBanner广告未知异常" + AdManager.stackTraceOf(e));
                }
                Log.e("mediation", "csjBanner广告未知异常");
                e.printStackTrace();
            }
        }
    }
