/*
 * Requests one CSJ express native ad sized to its container and hands the result to
 * CsjNativeLoadListener. The size is read from the container when run executes, so running it
 * before layout gives a width and height of 0. If building or sending the request throws, the
 * container is cleared. The loader then either falls back to the GDT native ad or reports an error
 * to the listener.
 */
package ad.bridge;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;

import ad.dialog.DensityUtil;
import ad.dialog.NetworkClient;

/**
 * 原生广告
 */
public final class NativeAdLoader2 implements Runnable {


    public final ViewGroup container;
    public final Activity activity;
    public final boolean vertical;
    public final boolean allowFallback;
    public final AdShowListener listener;


    @Override
    public void run() {
        try {
            int w = container.getWidth();
            int h = container.getHeight();
            // Width and height are converted from pixels to dp with AdManager.density as the
            // scale, because the express size is given in dp.
            int widthDp = DensityUtil.pxToDp(w, AdManager.density);
            int heightDp = DensityUtil.pxToDp(h, AdManager.density);
            // Vertical ads use the horizontal native id as the code id, and horizontal ones use
            // the vertical one.
            String codeId = vertical ? AdManager.config.getCsjNativeHorizontalId() : AdManager.config.getCsjNativeVerticalId();
            AdManager.setSdkValid(true);
            // Asks for a single ad; the express size follows the container in dp, while the
            // accepted image size is fixed at 640 by 320.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(widthDp, heightDp).setImageAcceptedSize(640, 320).build();
            AdManager.adManager.createAdNative(activity).loadNativeExpressAd(adSlot, new CsjNativeLoadListener(this));
            AdManager.setSdkValid(false);
        } catch (Exception e) {
            container.removeAllViews();
            // The GDT id that is checked follows the orientation: the horizontal id when vertical,
            // the vertical one otherwise.
            boolean gdtIdMissing = (vertical && AdManager.isGdtIdMissing(AdManager.config.getGdtNativeHorizontalId())) || (!vertical && AdManager.isGdtIdMissing(AdManager.config.getGdtNativeVerticalId()));
            // Fallback needs all three: allowFallback set, csjDisabled false, and the
            // orientation's GDT id present. For example, a vertical request with allowFallback
            // true but a missing GDT horizontal id goes to onError.
            if (allowFallback && !AdManager.csjDisabled && !gdtIdMissing) {
                AdManager.showGdtNativeAd(activity, container, vertical, false, listener);
            } else {
                NetworkClient.reportStatistics(4, 4);
                listener.onError("csjNativeAd未知异常" + AdManager.stackTraceOf(e));
            }
            // Logged and printed on both branches, after the fallback or error report.
            Log.e("fumiad", "csjNativeAd未知异常");
            e.printStackTrace();
        }
    }

    public NativeAdLoader2(ViewGroup viewGroup, Activity activity, boolean vertical, boolean allowFallback, AdShowListener adCallback) {
        this.container = viewGroup;
        this.activity = activity;
        this.vertical = vertical;
        this.allowFallback = allowFallback;
        this.listener = adCallback;
    }

}
