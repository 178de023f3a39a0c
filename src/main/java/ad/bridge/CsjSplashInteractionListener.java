/*
 * Relays a loaded CSJ splash ad's interaction events to the caller's SplashCallback, reached
 * through the load listener and its loader, and reports each show and click to NetworkClient.
 */
package ad.bridge;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import ad.dialog.NetworkClient;

public class CsjSplashInteractionListener implements TTSplashAd.AdInteractionListener {
    @Override
    public void onAdSkip() {
        // Skipping ends the splash as a success result, and a countdown that runs out below does
        // the same.
        AdManager.notifySplashResult(this.parent.loader.listener, true, "成功");
    }

    @Override
    public void onAdTimeOver() {
        AdManager.notifySplashResult(this.parent.loader.listener, true, "成功");
    }

    @Override
    public void onAdClicked(final View view, final int type) {
        NetworkClient.reportStatistics(1, 2);
        this.parent.loader.listener.onAdDismiss();
    }

    @Override
    public void onAdShow(final View view, final int type) {
        NetworkClient.reportStatistics(1, 1);
        this.parent.loader.listener.onAdShow();
    }

    public final CsjSplashLoadListener parent;

    public CsjSplashInteractionListener(final CsjSplashLoadListener parent) {
        this.parent = parent;
    }
}
