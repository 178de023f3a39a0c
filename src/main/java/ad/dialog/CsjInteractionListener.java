/*
 * Receives click and render events for the loaded Csj express ad. A successful render replaces the
 * container's contents with the rendered view and reports an exposure. A failed render tries Gdt
 * once if the first attempt allowed a retry, Csj is not disabled and a Gdt id exists; otherwise it
 * reports failure, calls onError and closes the dialog.
 */
package ad.dialog;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.bridge.AdManager;

public class CsjInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final CsjLoadListener loader;

    public CsjInteractionListener(CsjLoadListener loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked(View view, int type) {
        NetworkClient.reportStatistics(5, 2); //广告点击
        loader.loader.dialog.callback.onAdClick();
    }

    @Override
    public void onAdShow(View view, int type) {

    }

    @Override
    public void onRenderSuccess(View child, float width, float height) {
        //渲染成功
        loader.loader.dialog.adContainer.removeAllViews();
        // The ad view enters the dialog only here, after a successful render, and the container
        // was emptied just before, so it holds one ad.
        loader.loader.dialog.adContainer.addView(child);
        NetworkClient.reportStatistics(5, 1); //广告曝光
        loader.loader.dialog.callback.onAdShow();
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        if (loader.loader.retry && !AdManager.csjDisabled && !AdManager.isGdtIdMissing(AdManager.config.getGdtNativeHorizontalId())) {
            loader.loader.dialog.loadGdtAd(false);
        } else {
            NetworkClient.reportStatistics(5, 3); //广告展示失败
            loader.loader.dialog.callback.onError("csjAdDialogRenderFail" + message + "  code:" + code);
            loader.loader.dialog.close();
        }
        Log.e("fumiad", "csjAdDialogRenderFail" + message + "  code:" + code);
    }
}
