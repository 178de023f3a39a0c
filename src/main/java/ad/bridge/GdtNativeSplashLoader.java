/*
 * Starts a GDT native express splash request at full width and automatic height, with
 * GdtNativeSplashListener handling every callback. The container's size is read before the request
 * and passed to the listener, together with a one-element array that the listener fills with the
 * skip view. An exception while setting up the request takes the same CSJ native fallback as a
 * failed load.
 */
package ad.bridge;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

import ad.dialog.NetworkClient;
import pro.elrevio.fumiad.view.FumiJumpView;

public final class GdtNativeSplashLoader implements Runnable {
    public void run() {
        try {
            // A one-element array lets the listener store the skip view it creates later.
            final FumiJumpView[] jumpViews = {null};

            String gdtNativeId = AdManager.config.getGdtNativeSplashId();

            int width = this.container.getWidth();
            int height = this.container.getHeight();

            NativeExpressAD nativeExpressAD = new NativeExpressAD(this.activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                    gdtNativeId, new GdtNativeSplashListener(this, width, height, jumpViews));

            nativeExpressAD.setVideoPlayPolicy(1);
            // Requests a single ad, and the listener reads only the first one.
            nativeExpressAD.loadAD(1);
        } catch (Exception e) {
            if (this.allowFallback && !AdManager.isIdMissing(AdManager.config.getCsjNativeSplashId())) {
                AdManager.showCsjNativeSplash(this.activity, this.container, false, this.listener);
            } else {
                NetworkClient.reportStatistics(1, 4);
                AdManager.notifySplashResult(this.listener, false, "gdtNativeSplashAd未知错误" + AdManager.stackTraceOf(e));
            }
            Log.e("fumiad","gdtNativeSplashAd未知错误");
            e.printStackTrace();
        }
    }

    public final ViewGroup container;

    public final Activity activity;

    public final SplashCallback listener;

    public final boolean allowFallback;

    public GdtNativeSplashLoader(final ViewGroup container, final Activity activity, final SplashCallback listener, final boolean allowFallback) {
        this.container = container;
        this.activity = activity;
        this.listener = listener;
        this.allowFallback = allowFallback;
    }
}
