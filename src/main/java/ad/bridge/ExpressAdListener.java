/*
 * Turns a rendered express ad into a full-screen splash, or reports why it could not. On render
 * success it scales the ad view to the container height and puts it in an inflated splash layout.
 * It then starts that layout's jump view, whose close callback reports success. On render failure
 * or an exception it either switches to the GDT native splash or notifies the caller of failure.
 * The parent NativeAdLoadListener supplies the container, activity, callback, fallback flag and
 * the shared one-slot jump-view array.
 */
package ad.bridge;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.math.BigDecimal;

import pro.elrevio.fumiad.R;

import ad.dialog.DensityUtil;
import ad.dialog.NetworkClient;

public class ExpressAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    /**
     * Gives access to the loader's container, activity, callback and fallback flag, and to the
     * jumpViews slot that onRenderSuccess fills.
     */
    public final NativeAdLoadListener parent;

    public ExpressAdListener(NativeAdLoadListener nativeAdLoadListener) {
        this.parent = nativeAdLoadListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        try {
            NetworkClient.reportStatistics(1, 2);
            // A click is forwarded to the caller as a dismissal, before the jump-view check below.
            this.parent.loader.callback.onAdDismiss();
            // the jump view is only set once the ad has rendered
            if (this.parent.jumpViews[0] == null) {
                // A click before the jump view is stored makes control jump to the catch block,
                // which reports (1, 4) and notifies a failed splash result.
                throw new NullPointerException();
            }
        } catch (Exception e) {
            e.printStackTrace();
            NetworkClient.reportStatistics(1, 4);
            AdManager.notifySplashResult(this.parent.loader.callback, false, "csjNativeAd未知异常" + AdManager.stackTraceOf(e));
        }
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        try {
            // Failure is reported directly unless fallback is allowed, CSJ is not disabled and a
            // GDT native splash id is configured; only then is the GDT splash tried.
            if (!this.parent.loader.allowFallback || AdManager.csjDisabled || AdManager.isGdtIdMissing(AdManager.config.getGdtNativeSplashId())) {
                NetworkClient.reportStatistics(1, 3);
                AdManager.notifySplashResult(parent.loader.callback, false, "csjNativeAd" + msg + "  code:" + code);
            } else {
                AdManager.showGdtNativeSplash(parent.loader.activity, parent.loader.container, false, parent.loader.callback);
            }
            Log.e("fumiad", "csjNativeAd" + msg + "  code:" + code);
        } catch (Exception e) {
            e.printStackTrace();
            NetworkClient.reportStatistics(1, 4);
            AdManager.notifySplashResult(parent.loader.callback, false, "csjNativeAd未知异常" + AdManager.stackTraceOf(e));
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        try {
            // stretch the ad vertically to the container, relative to a 1.778 height-to-width ratio
            double expectedHeight = new BigDecimal(Double.toString(parent.width)).multiply(new BigDecimal(Double.toString(1.778))).doubleValue();
            // Compares the container height with that expected height to get the vertical scale
            // factor.
            double scaleY = DensityUtil.scaleRatio(parent.height, expectedHeight);
            // A pivot at the top edge makes the scale stretch the view downward from the top.
            view.setPivotY(0.0f);
            view.setScaleY((float) scaleY);
            parent.loader.container.removeAllViews();
            RelativeLayout splashView = (RelativeLayout) View.inflate(parent.loader.activity, R.layout.fumi_view_splash_native, null);
            FrameLayout adContainer = splashView.findViewById(R.id.adContainer);
            parent.loader.container.addView(splashView);
            adContainer.addView(view);
            // Storing the jump view here is what the click handler checks for.
            parent.jumpViews[0] = splashView.findViewById(R.id.fumiJumpView);
            // Skip button size comes from config; closing it reports a successful splash through
            // JumpCloseListener.
            parent.jumpViews[0].show(AdManager.config.getNativeSplashSkipWidth(), AdManager.config.getNativeSplashSkipHeight(), new JumpCloseListener(this));
            NetworkClient.reportStatistics(1, 1);
            parent.loader.callback.onAdShow();
        } catch (Exception e) {
            // The container is cleared first so a half-built splash layout is not left on screen,
            // whichever branch follows.
            this.parent.loader.container.removeAllViews();
            if (!this.parent.loader.allowFallback || AdManager.csjDisabled || AdManager.isGdtIdMissing(AdManager.config.getGdtNativeSplashId())) {
                NetworkClient.reportStatistics(1, 4);
                AdManager.notifySplashResult(this.parent.loader.callback, false, "csjNativeAd未知异常" + AdManager.stackTraceOf(e));
            } else {
                AdManager.showGdtNativeSplash(this.parent.loader.activity, this.parent.loader.container, false, this.parent.loader.callback);
            }
            Log.e("fumiad", "csjNativeAd未知异常");
            e.printStackTrace();
        }
    }
}
