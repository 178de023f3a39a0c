// Stand-in for the GDT (Tencent) ad SDK, com.qq.e, which can't be had: only the members the app calls. Loads
// answer with a plain placeholder ad (adstandin.StandInAd), or "no ad" (onNoAD) for an empty position id.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import adstandin.StandInAd;

/** A native express ad: rendered as a placeholder; exposed when attached, a tap is a click, its "×" closes it. */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public void render() {
        removeAllViews();
        addView(StandInAd.view(getContext(), "广点通原生广告", Color.rgb(0x43, 0xA0, 0x47),
                () -> listener.onADClicked(this), () -> listener.onADClosed(this)), new LayoutParams(-1, -1));
        StandInAd.MAIN.post(() -> listener.onRenderSuccess(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure(this);
    }
}
