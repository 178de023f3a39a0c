/*
 * When run, requests one CSJ splash ad sized to its container, with CsjSplashLoadListener handling
 * the result; the fields hold what that listener and its fallback need.
 */
package ad.bridge;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;

public final class CsjSplashLoader implements Runnable {
    public void run() {
        // Read at run time, so the container should already be laid out, because an unmeasured
        // view reports 0.
        int width = container.getWidth();
        int height = container.getHeight();
        // The SDK flag is true only around the load call and is reset as soon as that call
        // returns.
        AdManager.setSdkValid(true);

        AdManager.adManager.createAdNative(activity).loadSplashAd(
                new AdSlot.Builder().setCodeId(AdManager.config.getCsjSplashId()).setSupportDeepLink(true)
                        .setImageAcceptedSize(width, height).build(), new CsjSplashLoadListener(this), 3000);
        AdManager.setSdkValid(false);
    }

    public final ViewGroup container;

    public final Activity activity;

    public final boolean allowFallback;

    public final SplashCallback listener;

    public CsjSplashLoader(final ViewGroup container, final Activity activity, final boolean allowFallback, final SplashCallback listener) {
        this.container = container;
        this.activity = activity;
        this.allowFallback = allowFallback;
        this.listener = listener;
    }
}
