/*
 * Builds a CSJ native express ad request sized to the dialog's ad container and starts loading it;
 * results go to CsjLoadListener2. Any exception thrown while building or starting the request
 * clears the container and then either falls back to GDT or ends the dialog.
 */
package ad.dialog;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import ad.bridge.AdManager;

public class CsjAdLoader implements Runnable {
    public final AdNoTimeDialog dialog;
    public final boolean allowFallback;

    public CsjAdLoader(AdNoTimeDialog dialog, boolean allowFallback) {
        this.dialog = dialog;
        this.allowFallback = allowFallback;
    }

    @Override
    public void run() {
        try {
            // The container size is in pixels; px2dp turns it into the dp values that the express
            // view size expects.
            int adWidth = dialog.adContainer.getWidth();
            int adHeight = dialog.adContainer.getHeight();

            AdManager.setSdkValid(true);

            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(dialog.adConfig.getCsjNativeHorizontalId())
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(DensityUtil.px2dp(dialog.activity, adWidth), DensityUtil.px2dp(dialog.activity, adHeight))
                    .setImageAcceptedSize(640, 320)
                    .build();

            TTAdNative adNative = dialog.adManager.createAdNative(dialog.activity);
            adNative.loadNativeExpressAd(adSlot, new CsjLoadListener2(this));
            AdManager.setSdkValid(false);
        } catch (Exception e) {
            // Fallback needs the loader's allowFallback, CSJ not disabled, and a GDT id present.
            // Otherwise statistic (6, 4) marks this exception path, unlike the (6, 3) used for
            // load and render failures.
            dialog.adContainer.removeAllViews();
            if (allowFallback && !AdManager.csjDisabled && !AdManager.isGdtIdMissing(AdManager.config.getGdtNativeHorizontalId()))
                dialog.loadGdtAd(false);
            else {
                NetworkClient.reportStatistics(6, 4);
                dialog.callback.onError("csjAdNoTimeDialog未知错误" + AdManager.stackTraceOf(e));
                dialog.close();
            }
            Log.e("fumiad", "csjAdNoTimeDialog未知错误");
            e.printStackTrace();
        }
    }
}
