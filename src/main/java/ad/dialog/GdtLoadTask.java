/*
 * Creates and loads a Gdt native express ad on the UI thread after AdDialog posts it, at full
 * width with automatic height, asking for one ad; events go to GdtLoadTask's listener,
 * GdtAdListener. If creating or loading throws, it falls back to Csj once when retry allows and a
 * Csj id exists; otherwise it reports (5, 4), calls onError and closes the dialog.
 */
package ad.dialog;

import android.util.Log;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

import ad.bridge.AdManager;

public class GdtLoadTask implements Runnable {
    public final AdDialog dialog;
    public final boolean retry;

    public GdtLoadTask(AdDialog dialog, boolean retry) {
        this.dialog = dialog;
        this.retry = retry;
    }

    @Override
    public void run() {
        try {
            NativeExpressAD ad = new NativeExpressAD(dialog.activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), dialog.adConfig.getGdtNativeHorizontalId(), new GdtAdListener(this));
            ad.setVideoPlayPolicy(1);
            ad.loadAD(1);
        } catch (Exception e) {
            if (retry && !AdManager.isIdMissing(AdManager.config.getCsjNativeHorizontalId())) {
                dialog.loadCsjAd(false);
            } else {
                NetworkClient.reportStatistics(5, 4); //广告未知错误
                dialog.callback.onError("gatAdDialog未知错误" + AdManager.stackTraceOf(e));
                dialog.close();
            }
            Log.e("fumiad", "AdDialog未知错误");
            e.printStackTrace();
        }
    }
}
