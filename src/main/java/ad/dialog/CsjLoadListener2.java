/*
 * Receives the CSJ load result for one CsjAdLoader. A failure falls back to GDT once or ends the
 * dialog. A loaded ad is wired to its interaction and dislike callbacks and then rendered.
 */
package ad.dialog;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.bridge.AdManager;

public class CsjLoadListener2 implements TTAdNative.NativeExpressAdListener {
    public final CsjAdLoader loader;

    public CsjLoadListener2(CsjAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String msg) {

        loader.dialog.adContainer.removeAllViews();
        // Fall back to GDT once if allowed and a GDT id is configured
        if (loader.allowFallback && !AdManager.csjDisabled && !AdManager.isGdtIdMissing(AdManager.config.getGdtNativeHorizontalId()))
            loader.dialog.loadGdtAd(false);
        else {
            NetworkClient.reportStatistics(6, 3);

            loader.dialog.callback.onError("csjAdNoTimeDialog" + msg + "  code:" + code);
            loader.dialog.close();
        }
        Log.e("fumiad", "csjAdNoTimeDialog" + msg + "  code:" + code);

    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list returns with no callback, fallback or close, so the dialog stays
        // open as it is.
        if (ads == null || ads.size() == 0) {
            return;
        }
        // Only the first ad is used, matching the ad count of one in the request. The render
        // outcome arrives in CsjInteractionListener2.
        TTNativeExpressAd ad = ads.get(0);
        ad.setExpressInteractionListener(new CsjInteractionListener2(this));
        ad.setDislikeCallback(loader.dialog.activity, new CsjDislikeCallback(this));
        ad.render();
    }
}
