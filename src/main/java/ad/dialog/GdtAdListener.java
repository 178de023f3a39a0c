/*
 * Receives every Gdt native express event for one GdtLoadTask. A loaded ad is rendered and placed
 * in the dialog's container at once. Exposure and click are reported and passed to the dialog's
 * callback, and a close from the ad closes the dialog. No ad or a failed render falls back to Csj
 * if the first attempt allowed a retry and a Csj id exists; otherwise it reports failure, calls
 * onError and closes the dialog.
 */
package ad.dialog;

import android.util.Log;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

import ad.bridge.AdManager;

public class GdtAdListener implements NativeExpressAD.NativeExpressADListener {
    public final GdtLoadTask loader;

    public GdtAdListener(GdtLoadTask loader) {
        this.loader = loader;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        //广告加载
        NativeExpressADView view = list.get(0);
        view.render();//则需要手动调用render方法进行渲染
        // The view is added right after render starts, not in onRenderSuccess, which does nothing
        // here. Clearing first keeps one ad in the container.
        if (loader.dialog.adContainer.getChildCount() > 0) {
            loader.dialog.adContainer.removeAllViews();
        }
        loader.dialog.adContainer.addView(view);

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        // Falls back only from a first attempt. loadCsjAd gets retry false, so a failure there
        // ends the dialog instead of returning to Gdt.
        if (loader.retry && !AdManager.isIdMissing(AdManager.config.getCsjNativeHorizontalId())) {
            loader.dialog.loadCsjAd(false);
        } else {
            NetworkClient.reportStatistics(5, 3); //广告展示失败
            loader.dialog.callback.onError("gatAdDialog渲染失败");
            loader.dialog.close();
        }
        Log.e("fumiad", "gatAdDialog渲染失败");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        NetworkClient.reportStatistics(5, 1); //广告曝光
        //广告展示
        loader.dialog.callback.onAdShow();
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        NetworkClient.reportStatistics(5, 2); //广告点击
        //广告点击
        loader.dialog.callback.onAdClick();
    }

    /**
     * The ad's own close control goes through closeDialog, so onAdClose still fires only once.
     */
    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        //广告关闭
        AdDialog.closeDialog(loader.dialog);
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
        // Same fallback rule as onRenderFail; the error text carries the network's message and
        // code.
        if (loader.retry && !AdManager.isIdMissing(AdManager.config.getCsjNativeHorizontalId())) {
            loader.dialog.loadCsjAd(false);
        } else {
            NetworkClient.reportStatistics(5, 3); //广告展示失败
            loader.dialog.callback.onError("gdtAdDialog" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
            loader.dialog.close();
        }
        Log.e("fumiad", "gdtAdDialog" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
    }
}
