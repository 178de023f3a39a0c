// Stand-in for the GDT (Tencent) ad SDK, com.qq.e, which can't be had: only the members the app calls. Loads
// answer with a plain placeholder ad (adstandin.StandInAd), or "no ad" (onNoAD) for an empty position id.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();

    void onADOpenOverlay();

    void onADCloseOverlay();
}
