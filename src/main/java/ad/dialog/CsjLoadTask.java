/*
 * Builds and sends the Csj express ad request on the UI thread after AdDialog posts it. The size
 * it asks for is the ad container's current size converted from pixels to dp, and it asks for one
 * ad; results go to CsjLoadListener. An exception while building or sending takes the same
 * fallback as a load error, but is reported as (5, 4) with its stack trace.
 */
package ad.dialog;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;

import ad.bridge.AdManager;

public class CsjLoadTask implements Runnable {
    public final AdDialog dialog;
    public final boolean retry;

    public CsjLoadTask(AdDialog dialog, boolean retry) {
        this.dialog = dialog;
        this.retry = retry;
    }

    @Override
    public void run() {
        try {
            int expressWidth = dialog.adContainer.getWidth();
            int expressHeight = dialog.adContainer.getHeight();
            // AdManager's sdk-valid flag is switched on for the request and switched off once
            // loadNativeExpressAd returns.
            AdManager.setSdkValid(true);
            AdSlot slot = new AdSlot.Builder()
                    .setCodeId(dialog.adConfig.getCsjNativeHorizontalId())
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(DensityUtil.pxToDp(dialog.activity, expressWidth), DensityUtil.pxToDp(dialog.activity, expressHeight)) //期望模板广告view的大小,单位dp
                    .setImageAcceptedSize(640, 320)
                    .build();
            dialog.adManager.createAdNative(dialog.activity).loadNativeExpressAd(slot, new CsjLoadListener(this));
            AdManager.setSdkValid(false);
        } catch (Exception e) {
            dialog.adContainer.removeAllViews();
            if (retry && !AdManager.csjDisabled && !AdManager.isGdtIdMissing(AdManager.config.getGdtNativeHorizontalId())) {
                dialog.loadGdtAd(false);
            } else {
                NetworkClient.reportStatistics(5, 4); //广告未知错误
                dialog.callback.onError("csjAdDialog未知错误" + AdManager.stackTraceOf(e));
                dialog.close();
            }
            Log.e("fumiad", "csjAdDialog未知错误");
            e.printStackTrace();
        }
    }
}
