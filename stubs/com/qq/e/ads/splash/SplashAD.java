// Stand-in for the GDT (Tencent) ad SDK, com.qq.e, which can't be had: only the members the app calls. Loads
// answer with a plain placeholder ad (adstandin.StandInAd), or "no ad" (onNoAD) for an empty position id.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import adstandin.StandInAd;

/**
 * A splash: counts down StandInAd.SECONDS with a tick each second, then is dismissed; a tap on it is a click,
 * a tap on the skip view dismisses it at once.
 */
public class SplashAD {
    private final Activity activity;
    private final View skipView;
    private final String posId;
    private final SplashADListener listener;
    private int left = StandInAd.SECONDS;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left <= 0) {
                listener.onADDismissed();
                return;
            }
            listener.onADTick(left * 1000L);
            left--;
            StandInAd.MAIN.postDelayed(this, 1000L);
        }
    };

    public SplashAD(Activity activity, View skipView, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipView = skipView;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        if (StandInAd.noAd(posId, () -> listener.onNoAD(AdError.noAd()))) return;
        StandInAd.MAIN.post(() -> {
            container.addView(StandInAd.view(activity, "广点通开屏广告", Color.rgb(0xFB, 0x8C, 0x00), listener::onADClicked, null),
                    new ViewGroup.LayoutParams(-1, -1));
            skipView.setOnClickListener(v -> {
                StandInAd.MAIN.removeCallbacks(tick);
                listener.onADDismissed();
            });
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
            listener.onADPresent();
            listener.onADExposure();
            tick.run();
        });
    }
}
