/*
 * Handles the Csj load result for one CsjLoadTask. On error, it empties the container and either
 * falls back to Gdt or ends the dialog with a failure report. On success, it takes the first ad,
 * attaches CsjInteractionListener and CsjDislikeListener, and starts render, whose result arrives
 * in CsjInteractionListener.
 */
package ad.dialog;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.bridge.AdManager;

public class CsjLoadListener implements TTAdNative.NativeExpressAdListener {
    public final CsjLoadTask loader;

    public CsjLoadListener(CsjLoadTask loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String message) {
        //出现错误时移除容器中的广告布局
        loader.dialog.adContainer.removeAllViews();
        if (loader.retry && !AdManager.csjDisabled && !AdManager.isGdtIdMissing(AdManager.config.getGdtNativeHorizontalId())) {
            loader.dialog.loadGdtAd(false);
        } else {
            NetworkClient.reportStatistics(5, 3); //广告展示失败
            loader.dialog.callback.onError("csjAdDialog" + message + "  code:" + code);
            loader.dialog.close();
        }
        Log.e("fumiad", "csjAdDialog" + message + "  code:" + code);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list returns without an error or a close, so the dialog stays open until
        // the countdown or the skip area closes it.
        if (ads == null || ads.size() == 0) {
            return;
        }
        TTNativeExpressAd ad = ads.get(0);
        ad.setExpressInteractionListener(new CsjInteractionListener(this));
        //设置不喜欢点击的回调，可在状态回调的onSelected方法里动态移除对应的广告
        ad.setDislikeCallback(loader.dialog.activity, new CsjDislikeListener(this));
        ad.render();
    }
}
