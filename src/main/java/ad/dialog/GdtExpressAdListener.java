/*
 * Receives every GDT express ad event for one GdtAdLoader and drives the dialog from them. Loading
 * renders the first view and places it in the container, exposure and click are counted and
 * forwarded, and a closed event closes the dialog. No ad or a render failure falls back to CSJ
 * once, when the loader allows it and a CSJ id exists. Otherwise it reports statistic (6, 3),
 * calls onError and closes.
 */
package ad.dialog;

import android.util.Log;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

import ad.bridge.AdManager;

public class GdtExpressAdListener implements NativeExpressAD.NativeExpressADListener {
    public final GdtAdLoader loader;

    public GdtExpressAdListener(GdtAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // The view is added as soon as render() is called, not in the empty onRenderSuccess. Any
        // earlier child is removed first so only this ad remains.
        NativeExpressADView expressADView = list.get(0);
        expressADView.render();
        if (loader.dialog.adContainer.getChildCount() > 0) {
            loader.dialog.adContainer.removeAllViews();
        }
        loader.dialog.adContainer.addView(expressADView);
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

        // Fall back to CSJ once if allowed and a CSJ id is configured
        if (loader.allowFallback && !AdManager.isIdMissing(AdManager.config.getCsjNativeHorizontalId())) {
            AdNoTimeDialog.loadCsjAdFor(loader.dialog, false);
        } else {
            NetworkClient.reportStatistics(6, 3);
            loader.dialog.callback.onError("gdtAdNoTimeDialog渲染失败");

            loader.dialog.close();
        }
        Log.e("fumiad", "gdtAdNoTimeDialog渲染失败");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        // Exposure, not load or render, is when GDT counts statistic (6, 1) and tells the callback
        // the ad was shown.
        NetworkClient.reportStatistics(6, 1);

        loader.dialog.callback.onAdShow();
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        NetworkClient.reportStatistics(6, 2);

        // A click is passed on as onAdClicked, the same as in the CSJ click handler.
        loader.dialog.callback.onAdClicked();
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // Goes through close(), so a dialog already closed by another path is not closed again.
        AdNoTimeDialog.closeDialog(loader.dialog);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onNoAD(AdError adError) {
        if (loader.allowFallback && !AdManager.isIdMissing(AdManager.config.getCsjNativeHorizontalId()))
            AdNoTimeDialog.loadCsjAdFor(loader.dialog, false);
        else {
            NetworkClient.reportStatistics(6, 3);

            loader.dialog.callback.onError("gdtAdNoTimeDialog" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
            loader.dialog.close();
        }
        Log.e("fumiad", "gdtAdNoTimeDialog" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
    }
}
