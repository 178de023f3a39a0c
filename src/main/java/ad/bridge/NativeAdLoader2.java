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


    /**
     * Loads one CSJ native express ad sized to the container. Any exception either falls back to
     * the GDT native ad or reports through listener.onError.
     */
    public final ViewGroup container;
    public final Activity activity;
    public final boolean vertical;
    public final boolean allowFallback;
    public final AdCallback listener;


    @Override
    public void run() {
        try {
            int w = container.getWidth();
            int h = container.getHeight();
            // The size is the container's current size in dp. A container that has not been laid
            // out yet has width and height 0.
            int pxToDp = DensityUtil.pxToDp(w, AdController.density);
            int pxToDp2 = DensityUtil.pxToDp(h, AdController.density);
            // Vertical ads use the action URL as the code id, and horizontal ones use the video
            // URL.
            String codeId = vertical ? AdController.config.getActionUrl() : AdController.config.getVideoUrl();
            AdController.setSdkValid(true);
            AdSlot build = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(pxToDp, pxToDp2).setImageAcceptedSize(640, 320).build();
            AdController.adManager.createAdNative(activity).loadNativeExpressAd(build, new CsjNativeLoadListener(this));
            AdController.setSdkValid(false);
        } catch (Exception e) {
            // Clear any partial content before the fallback ad or the error.
            container.removeAllViews();
            // The GDT id that is checked follows the orientation: tip text when vertical, skip
            // text otherwise.
            boolean proIdError = (vertical && AdController.isGdtIdMissing(AdController.config.getTipText())) || (!vertical && AdController.isGdtIdMissing(AdController.config.getSkipText()));
            if (allowFallback && !AdController.csjDisabled && !proIdError) {
                AdController.showGdtNativeAd(activity, container, vertical, false, listener);
            } else {
                NetworkClient.reportStatistics(4, 4);
                listener.onError("csjNativeAd未知异常" + AdController.stackTraceOf(e));
            }
            Log.e("fumiad", "csjNativeAd未知异常");
            e.printStackTrace();
        }
    }

    public NativeAdLoader2(ViewGroup viewGroup, Activity activity, boolean vertical, boolean allowFallback, AdCallback adCallback) {
        this.container = viewGroup;
        this.activity = activity;
        this.vertical = vertical;
        this.allowFallback = allowFallback;
        this.listener = adCallback;
    }

}
