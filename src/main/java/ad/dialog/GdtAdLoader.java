/*
 * Creates a GDT native express ad at full width and automatic height for the dialog and requests
 * one ad; results go to GdtExpressAdListener. An exception during setup falls back to CSJ once
 * when allowed and a CSJ id exists. Otherwise it reports statistic (6, 4), sends the stack trace
 * through onError and closes.
 */
package ad.dialog;

import android.util.Log;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

import ad.bridge.AdManager;

public class GdtAdLoader implements Runnable {
    public final AdNoTimeDialog dialog;
    public final boolean allowFallback;

    public GdtAdLoader(AdNoTimeDialog dialog, boolean allowFallback) {
        this.dialog = dialog;
        this.allowFallback = allowFallback;

    }

    @Override
    public void run() {
        try {
            NativeExpressAD nativeExpressAD = new NativeExpressAD(dialog.activity,
                    new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                    dialog.adConfig.getGdtNativeHorizontalId(),
                    new GdtExpressAdListener(this));
            nativeExpressAD.setVideoPlayPolicy(1);


            // Asks for a single ad, which onADLoaded takes from index 0.
            nativeExpressAD.loadAD(1);
        } catch (Exception e) {
            if (allowFallback && !AdManager.isIdMissing(AdManager.config.getCsjNativeHorizontalId()))
                dialog.loadCsjAd(false);
            else {
                NetworkClient.reportStatistics(6, 4);
                dialog.callback.onError("gdtAdNoTimeDialog未知错误" + AdManager.stackTraceOf(e));
                dialog.close();
            }
            Log.e("fumiad", "gdtAdNoTimeDialog未知错误");
            e.printStackTrace();
        }
    }
}
