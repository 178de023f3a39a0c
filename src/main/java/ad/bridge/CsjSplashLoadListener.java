/*
 * Handles the outcome of a CSJ splash request. A loaded ad's view replaces everything in the
 * loader's container and gets a CsjSplashInteractionListener. An error or timeout either hands the
 * same activity, container and callback to the GDT splash or ends with a failure result. Any
 * exception thrown while doing so is counted with code 4 and reported as a failure that carries
 * its stack trace.
 */
package ad.bridge;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import ad.dialog.NetworkClient;

public class CsjSplashLoadListener implements TTAdNative.SplashAdListener {
    @Override
    public void onError(final int code, final String message) {
        try {
            // Fallback needs all three: the loader allows it, CSJ is not disabled, and a GDT
            // splash id is set. The GDT call gets false, so its missing-id branch reports failure
            // instead of coming back to CSJ.
            if (this.loader.allowFallback && !AdManager.csjDisabled && !AdManager.isGdtIdMissing(AdManager.config.getGdtSplashId())) {
                AdManager.showGdtSplash(this.loader.activity, this.loader.container, false, this.loader.listener);
            } else {
                NetworkClient.reportStatistics(1, 3);
                AdManager.notifySplashResult(this.loader.listener, false, "csjSplash:" + message + "  code:" + code);
            }
            // Logged on both branches, after the fallback has started or the failure has been
            // sent.
            Log.e("fumiad","csjSplash:" + message + "  code:" + code);
        } catch (Exception e) {
            e.printStackTrace();
            NetworkClient.reportStatistics(1, 4);
            AdManager.notifySplashResult(this.loader.listener, false, "csjSplash未知错误" + AdManager.stackTraceOf(e));
        }
    }

    @Override
    public void onSplashAdLoad(final TTSplashAd ad) {
        // A null ad ends the call with no result sent to the callback.
        if (ad == null) {
            return;
        }
        try {

            View splashView = ad.getSplashView();

            // Clearing first leaves the splash view as the container's only child.
            this.loader.container.removeAllViews();

            this.loader.container.addView(splashView);

            final CsjSplashInteractionListener listener = new CsjSplashInteractionListener(this);

            ad.setSplashInteractionListener(listener);

        } catch (Exception e) {
            e.printStackTrace();
            NetworkClient.reportStatistics(1, 4);
            AdManager.notifySplashResult(this.loader.listener, false, "csjSplash未知错误" + AdManager.stackTraceOf(e));
        }

    }

    @Override
    public void onTimeout() {
        try{
            // As in onError, GDT is tried only when a GDT splash id is set.
            if (this.loader.allowFallback && !AdManager.csjDisabled && !AdManager.isGdtIdMissing(AdManager.config.getGdtSplashId())) {
                AdManager.showGdtSplash(this.loader.activity, this.loader.container, false, this.loader.listener);
            } else {
                NetworkClient.reportStatistics(1, 3);
                AdManager.notifySplashResult(this.loader.listener, false, "穿山甲开屏请求超时");
            }
            Log.e("fumiad","穿山甲开屏请求超时");
        } catch (Exception e) {
            e.printStackTrace();
            NetworkClient.reportStatistics(1, 4);
            AdManager.notifySplashResult(this.loader.listener, false, "csjSplash未知错误" + AdManager.stackTraceOf(e));
        }

    }

    public final CsjSplashLoader loader;

    public CsjSplashLoadListener(final CsjSplashLoader loader) {
        this.loader = loader;
    }
}
