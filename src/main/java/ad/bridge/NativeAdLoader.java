package ad.bridge;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import pro.elrevio.fumiad.view.FumiJumpView;

import ad.dialog.DensityUtil;
import ad.dialog.NetworkClient;

public final class NativeAdLoader implements Runnable {
    public final ViewGroup container;
    public final Activity activity;
    public final boolean allowFallback;
    public final SplashCallback callback;

    public NativeAdLoader(ViewGroup viewGroup, Activity activity, boolean z, SplashCallback splashCallback) {
        this.container = viewGroup;
        this.activity = activity;
        this.allowFallback = z;
        this.callback = splashCallback;
    }

    @Override
    public void run() {
        try {
            FumiJumpView[] views = new FumiJumpView[1];
            int w = this.container.getWidth();
            int h = this.container.getHeight();
            int w2 = DensityUtil.px2dp(w, AdManager.density);
            int h2 = DensityUtil.px2dp(h, AdManager.density);
            AdSlot adslot = new AdSlot.Builder()
                    .setCodeId(AdManager.config.getCsjNativeSplashId())
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(w2, h2)
                    .setImageAcceptedSize(640, 320)
                    .build();
            AdManager.setSdkValid(true);
            TTAdNative adn = AdManager.adManager.createAdNative(this.activity);
            adn.loadNativeExpressAd(adslot, new NativeAdLoadListener(
                    this, views, w, h));
            AdManager.setSdkValid(false);
        } catch (Exception e) {
            this.container.removeAllViews();
            if (this.allowFallback && !AdManager.csjDisabled && !AdManager.isGdtIdMissing(AdManager.config.getGdtNativeSplashId())) {
                AdManager.showGdtNativeSplash(this.activity, this.container, false, this.callback);
            } else {
                NetworkClient.reportStatistics(1, 4);
                AdManager.notifySplashResult(this.callback, false, "csjNativeAd\u672a\u77e5\u5f02\u5e38" + AdManager.stackTraceOf(e));
            }
            Log.e("fumiad", "csjNativeAd\u672a\u77e5\u5f02\u5e38");
            e.printStackTrace();
        }
    }
}
