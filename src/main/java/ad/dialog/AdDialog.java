/*
 * Shows a centered, non-cancelable dialog that loads one native horizontal ad from one of two
 * networks, Csj or Gdt, into adContainer, and closes itself after a countdown or a tap on the skip
 * area. onCreate inflates the layout, starts the once-a-second countdown through handler, then
 * picks which network to try first. loadCsjAd and loadGdtAd post a load task to adContainer, and
 * the tasks and their listeners call back into this dialog to fall back to the other network once,
 * to report, or to close. In the shown code, close is the exit that every path uses, and the
 * dismissed flag makes it run onAdClose and dismiss at most once.
 */
package ad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdManager;

import pro.elrevio.fumiad.R;

import ad.bridge.AdConfig;
import ad.bridge.AdManager;
import ad.bridge.AdShowListener;

public class AdDialog extends Dialog {
    public TextView skipText;
    public View skipView, adView;
    public Activity activity;
    public Handler handler;
    public FrameLayout adContainer;
    public AdConfig adConfig;
    public AdShowListener callback;
    /**
     * Set by close, so repeated close calls from the countdown, the skip area or ad callbacks do
     * nothing.
     */
    public boolean dismissed;
    /**
     * Seconds shown on the skip text; ButtonCountdownThread reads it and lowers it on handler's
     * looper.
     */
    public int countdown;
    /**
     * Posted to handler as a Runnable rather than started as a thread.
     */
    public Thread countdownThread = new ButtonCountdownThread(this);
    public final TTAdManager adManager;

    /**
     * countdown starts at 5, and new Handler() binds to the looper of the thread that builds the
     * dialog.
     */
    public AdDialog(Activity context, AdConfig config, TTAdManager manager, AdShowListener callback) {
        super(context);
        countdown = 5;
        handler = new Handler();
        dismissed = false;
        activity = context;
        adConfig = config;
        adManager = manager;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        adView = View.inflate(getContext(), R.layout.fumi_dialog_ad, null);
        adContainer = adView.findViewById(R.id.fl);
        skipText = adView.findViewById(R.id.jump_gdt);
        adView.findViewById(R.id.jumpParent_gdt);
        skipView = adView.findViewById(R.id.v_jump);
        // The skip tap area is sized in dp from config.
        skipView.getLayoutParams().width = DensityUtil.dpToPx(getContext(), AdManager.config.getDialogSkipWidth());
        skipView.getLayoutParams().height = DensityUtil.dpToPx(getContext(), AdManager.config.getDialogSkipHeight());
        // A tap closes the dialog at once, whatever the countdown shows.
        skipView.setOnClickListener(new DismissClickListener(this));
        // First tick after one second. Each tick re-posts itself while countdown is above 0: ticks
        // 1 to 5 take it from 5 down to 0, and tick 6, about six seconds in, closes the dialog.
        handler.postDelayed(countdownThread, 1000);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setContentView(adView);
            window.setBackgroundDrawable(null);
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Back presses and outside taps do not close it, so the dialog ends through close.
        setCancelable(false);
        // The GDT horizontal native rate is the probability that Gdt goes first; otherwise Csj
        // does. Only this first attempt passes retry true.
        if (AdManager.shouldShowByRate(adConfig.getGdtNativeHorizontalRate())) {
            loadGdtAd(true);
        } else {
            loadCsjAd(true);
        }
    }

    /**
     * Static forwarders for the helper classes; GdtAdListener uses closeDialog.
     */
    public static void closeDialog(AdDialog dialog) {
        dialog.close();
    }

    public static void requestCsjAd(AdDialog dialog, boolean retry) {
        dialog.loadCsjAd(retry);
    }

    public static void requestGdtAd(AdDialog dialog, boolean retry) {
        dialog.loadGdtAd(retry);
    }

    /**
     * Because of the dismissed guard, onAdClose fires once even when the countdown, the skip tap
     * and an ad callback all try to close.
     */
    public final void close() {
        if (!dismissed) {
            dismissed = true;
            if (callback != null) {
                callback.onAdClose();
            }
            dismiss();
        }
    }

    /**
     * retry is true only on the first network tried. If the Csj id is missing, it falls back to
     * Gdt once unless csjDisabled is set; otherwise it reports failure (5, 3), calls onError and
     * closes. The load itself runs later on the container's UI thread, where CsjLoadTask reads the
     * container size.
     */
    public final void loadCsjAd(boolean retry) {
        if (AdManager.isIdMissing(AdManager.config.getCsjNativeHorizontalId())) {
            if (retry && !AdManager.csjDisabled) {
                loadGdtAd(false);
            } else {
                NetworkClient.reportStatistics(5, 3); //广告展示失败
                callback.onError("csjAdDialogId为空");
                close();
            }
            return;
        }
        //post task
        adContainer.post(new CsjLoadTask(this, retry));
    }

    /**
     * Mirrors loadCsjAd: a missing Gdt id falls back to Csj only while retry is true. That call
     * passes false, so a second miss ends the dialog instead of looping.
     */
    public final void loadGdtAd(boolean retry) {
        if (AdManager.isGdtIdMissing(AdManager.config.getGdtNativeHorizontalId())) {
            if (retry) {
                loadCsjAd(false);
            } else {
                NetworkClient.reportStatistics(5, 3); //广告展示失败
                callback.onError("gdtAdDialogId为空");
                close();
            }
            return;
        }
        //post task
        adContainer.post(new GdtLoadTask(this, retry));
    }

}
