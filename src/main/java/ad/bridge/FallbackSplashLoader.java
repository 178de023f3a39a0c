/*
 * Chains two splashes on one container. The first splash's result, success or failure, never
 * reaches the wrapped callback. Instead it sets AdManager's splash-pending flag and starts a
 * native splash in the same container. Dismiss and show events from the first splash pass straight
 * to the wrapped callback. The native splash reports all three events through SplashForwarder.
 */
package ad.bridge;

import android.app.Activity;
import android.view.ViewGroup;

public final class FallbackSplashLoader implements SplashCallback {

    public final SplashCallback inner;
    public final Activity activity;
    public final ViewGroup container;


    // 不论结果如何，都接着展示下一个开屏
    @Override
    public void onAdResult(boolean success, String message) {
        AdManager.setSplashPending(true);
        AdManager.showNativeSplash(activity, container, false, new SplashForwarder(this));
    }

    @Override
    public void onAdDismiss() {
        inner.onAdDismiss();
    }

    @Override
    public void onAdShow() {
        inner.onAdShow();
    }

    public FallbackSplashLoader(SplashCallback splashCallback, Activity activity, ViewGroup viewGroup) {
        this.inner = splashCallback;
        this.activity = activity;
        this.container = viewGroup;
    }

}
