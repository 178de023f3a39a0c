/*
 * Handles events from a rendered CSJ express ad. A successful render puts the ad view into the
 * dialog's container and counts the show, and clicks are counted and forwarded. A render failure
 * falls back to GDT once or ends the dialog.
 */
package ad.dialog;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.bridge.AdManager;

public class CsjInteractionListener2 implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final CsjLoadListener2 parent;

    public CsjInteractionListener2(CsjLoadListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onAdClicked(View view, int type) {
        NetworkClient.reportStatistics(6, 2);
        parent.loader.dialog.callback.onAdClicked();
    }

    /**
     * Shows are reported from onRenderSuccess instead, so this event is ignored.
     */
    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        if (parent.loader.allowFallback && !AdManager.csjDisabled && !AdManager.isGdtIdMissing(AdManager.config.getGdtNativeHorizontalId())) {
            AdNoTimeDialog.loadGdtAdFor(parent.loader.dialog, false);
        } else {
            NetworkClient.reportStatistics(6, 3);
            parent.loader.dialog.callback.onError("csjAdNoTimeDialogRenderFail" + msg + "  code:" + code);

            parent.loader.dialog.close();
        }
        Log.e("fumiad", "csjAdNoTimeDialogRenderFail" + msg + "  code:" + code);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Clearing first keeps the container down to a single ad view.
        parent.loader.dialog.adContainer.removeAllViews();
        parent.loader.dialog.adContainer.addView(view);
        NetworkClient.reportStatistics(6, 1);
        parent.loader.dialog.callback.onAdShow();
    }
}
