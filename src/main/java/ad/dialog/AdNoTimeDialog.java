/*
 * Shows a centered dialog that cannot be cancelled and holds one native express ad from either CSJ
 * or GDT. onCreate builds the view and picks the first network. loadCsjAd and loadGdtAd check the
 * ad id and then post a loader runnable to the ad container. The loaders and their listeners call
 * back into this dialog to fall back to the other network, to fill adContainer, or to end with
 * callback.onError and close. onCreate passes allowFallback true and every fallback call passes
 * false, so at most one switch happens.
 */
package ad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdManager;

import pro.elrevio.fumiad.R;

import ad.bridge.AdConfig;
import ad.bridge.AdManager;
import ad.bridge.AdStateListener;

public class AdNoTimeDialog extends Dialog {
    public final TTAdManager adManager;
    public AdConfig adConfig;
    public Activity activity;
    public FrameLayout adContainer;
    public View closeView;
    /**
     * Set by the first close(), so repeated close calls notify the callback and dismiss only once.
     * An error path followed by the GDT closed event is one such case.
     */
    public boolean closed = false;
    public AdStateListener callback;

    public AdNoTimeDialog(Activity activity, AdConfig adConfig, TTAdManager adManager, AdStateListener callback) {
        super(activity);
        this.activity = activity;
        this.adConfig = adConfig;
        this.adManager = adManager;
        this.callback = callback;
    }

    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.fumi_dialog_ad_no_time, null);
        adContainer = rootView.findViewById(R.id.fl);
        closeView = rootView.findViewById(R.id.v_close);
        // The close view is made square. Both sides take getDialogCloseSize from the global
        // AdManager.config, read it as dp and convert it to pixels.
        closeView.getLayoutParams().width = DensityUtil.dp2px(getContext(), AdManager.config.getDialogCloseSize());
        closeView.getLayoutParams().height = DensityUtil.dp2px(getContext(), AdManager.config.getDialogCloseSize());
        closeView.setOnClickListener(new PopupCloseListener(this));
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setContentView(rootView);
            window.setBackgroundDrawable(null);
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The back key and outside touches do not dismiss the dialog, so it ends only through
        // close().
        setCancelable(false);
        // The first network tried may fall back to the other one once
        if (AdManager.shouldShowByRate(adConfig.getGdtNativeHorizontalRate())) {
            loadGdtAd(true);
        } else {
            loadCsjAd(true);
        }
    }

    public final void close() {
        if (closed) return;
        closed = true;
        if (callback != null) callback.onAdClose();
        dismiss();
    }

    /**
     * Example: CSJ is tried first with allowFallback true but its id is missing, so
     * loadGdtAd(false) runs. If the GDT id is also missing, that call reports statistic (6, 3),
     * sends onError and closes. With csjDisabled set, a missing CSJ id ends here instead of trying
     * GDT.
     */
    public final void loadCsjAd(boolean allowFallback) {
        if (AdManager.isIdMissing(AdManager.config.getCsjNativeHorizontalId())) {
            if (allowFallback && !AdManager.csjDisabled)
                loadGdtAd(false);
            else {
                NetworkClient.reportStatistics(6, 3);
                callback.onError("csjAdNoTimeDialogId为空");
                close();
            }
        } else
            adContainer.post(new CsjAdLoader(this, allowFallback));
    }

    /**
     * When the id is present, the loader is posted to adContainer instead of running inline, so it
     * executes later on the UI thread from the view's message queue.
     */
    public final void loadGdtAd(boolean allowFallback) {
        if (AdManager.isGdtIdMissing(AdManager.config.getGdtNativeHorizontalId())) {
            if (allowFallback) loadCsjAd(false);
            else {
                NetworkClient.reportStatistics(6, 3);
                callback.onError("gdtAdNoTimeDialogId为空");
                close();
            }
        } else
            adContainer.post(new GdtAdLoader(this, allowFallback));
    }

    public static void closeDialog(AdNoTimeDialog dialog) {
        dialog.close();
    }

    public static void loadCsjAdFor(AdNoTimeDialog dialog, boolean allowFallback) {
        dialog.loadCsjAd(allowFallback);
    }

    public static void loadGdtAdFor(AdNoTimeDialog dialog, boolean allowFallback) {
        dialog.loadGdtAd(allowFallback);
    }
}
