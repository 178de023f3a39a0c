// Stand-in for the GDT (Tencent) ad SDK, com.qq.e, which can't be had: only the members the app calls. Loads
// answer with a plain placeholder ad (adstandin.StandInAd), or "no ad" (onNoAD) for an empty position id.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;

import com.qq.e.comm.util.AdError;

import adstandin.StandInAd;

/** An insert: shown in a dialog; a tap is a click, its "×" closes it. */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (StandInAd.noAd(posId, () -> listener.onNoAD(AdError.noAd()))) return;
        StandInAd.MAIN.post(listener::onADReceive);
    }

    public void show() {
        dialog = StandInAd.dialog(activity, StandInAd.view(activity, "广点通插屏广告", Color.rgb(0x43, 0xA0, 0x47), listener::onADClicked, () -> {
            dialog.dismiss();
            listener.onADClosed();
        }));
        listener.onADOpened();
        listener.onADExposure();
    }
}
