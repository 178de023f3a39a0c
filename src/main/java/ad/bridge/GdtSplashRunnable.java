/*
 * Shows a GDT splash ad in the given container, or falls back to the CSJ splash when no GDT id is
 * set. It inflates the splash layout into the container and sizes the skip view from configured dp
 * values. SplashAD then fetches and shows the ad in the inner container, and GdtSplashListener
 * receives its events along with the click flag and the skip views.
 */
package ad.bridge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;

import ad.dialog.DensityUtil;
import ad.dialog.NetworkClient;
import pro.elrevio.fumiad.R;

public final class GdtSplashRunnable implements Runnable {
    public void run() {
        // Without a GDT splash id nothing below runs: the request goes to the CSJ splash when
        // allowFallback is true, otherwise it ends as a failure result.
        if (AdManager.isGdtIdMissing(AdManager.config.getGdtSplashId())) {
            if (allowFallback) {
                AdManager.showCsjSplash(activity, container, false, listener);
            } else {
                NetworkClient.reportStatistics(1, 3);
                AdManager.notifySplashResult(listener, false, "gdtId没有配置");
            }
            return;
        }

        // With a non-null root, View.inflate attaches the layout to the container and returns the
        // container itself, so the lookups below search the whole container.
        final View gdtSplashView = View.inflate(activity, R.layout.fumi_view_gdt_splash, container);

        // A mutable flag, starting false, that is shared with GdtSplashListener.
        boolean[] isClick = { false };
        ViewGroup parentContainer = gdtSplashView.findViewById(R.id.gdtContainer);
        View jumpParent = gdtSplashView.findViewById(R.id.jumpParent_gdt);
        TextView jumpTextview = gdtSplashView.findViewById(R.id.jump_gdt);
        View v_jump = gdtSplashView.findViewById(R.id.v_jump);
        ViewGroup.LayoutParams layoutParams = v_jump.getLayoutParams();
        // The configured sizes are in dp and are converted to pixels before being set on the skip
        // view.
        layoutParams.width = DensityUtil.dpToPx(activity, AdManager.config.getSplashSkipWidth());
        layoutParams.height = DensityUtil.dpToPx(activity, AdManager.config.getSplashSkipHeight());
        // v_jump is passed as the skip view and 3000 as the fetch delay.
        SplashAD splashAD = new SplashAD(activity, v_jump, AdManager.config.getGdtSplashId(), new GdtSplashListener(this, isClick, jumpParent, jumpTextview), 3000);
        splashAD.fetchAndShowIn(parentContainer);
    }

    public final boolean allowFallback;

    public final Activity activity;

    public final ViewGroup container;

    public final SplashCallback listener;

    public GdtSplashRunnable(final boolean allowFallback, final Activity activity, final ViewGroup container, final SplashCallback listener) {
        this.allowFallback = allowFallback;
        this.activity = activity;
        this.container = container;
        this.listener = listener;
    }
}
