// Stand-in for the GDT (Tencent) ad SDK, com.qq.e, which can't be had: only the members the app calls. Loads
// answer with a plain placeholder ad (adstandin.StandInAd), or "no ad" (onNoAD) for an empty position id.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError error);

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();
}
