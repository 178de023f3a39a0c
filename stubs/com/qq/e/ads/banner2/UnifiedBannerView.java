// Stand-in for the GDT (Tencent) ad SDK, com.qq.e, which can't be had: only the members the app calls. Loads
// answer with a plain placeholder ad (adstandin.StandInAd), or "no ad" (onNoAD) for an empty position id.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import adstandin.StandInAd;

/** A banner: a tap is a click, its "×" closes it. */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (StandInAd.noAd(posId, () -> listener.onNoAD(AdError.noAd()))) return;
        StandInAd.MAIN.post(() -> {
            removeAllViews();
            addView(StandInAd.view(getContext(), "广点通横幅广告", Color.rgb(0x43, 0xA0, 0x47), listener::onADClicked, () -> {
                removeAllViews();
                listener.onADClosed();
            }), new LayoutParams(-1, 150));
            listener.onADReceive();
            listener.onADExposure();
        });
    }
}
