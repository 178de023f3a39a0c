/*
 * Shows a GDT native express ad as a splash. The first loaded view is rendered, stretched
 * vertically and put into an inflated splash layout that replaces the container's contents. It
 * also gets a skip view whose close ends the splash as a success through JumpCloseListener3.
 * Exposure and click are counted and forwarded to the loader's callback. Load exceptions and no-ad
 * errors fall back to the CSJ native splash when that is allowed and a CSJ native id is set, while
 * a render failure always ends as a failure. The shared jumpViews array holds the skip view once
 * it is shown.
 */
package ad.bridge;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.math.BigDecimal;
import java.util.List;

import ad.dialog.DensityUtil;
import ad.dialog.NetworkClient;
import pro.elrevio.fumiad.R;
import pro.elrevio.fumiad.view.FumiJumpView;

public class GdtNativeSplashListener implements NativeExpressAD.NativeExpressADListener {

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        try {
            // An empty list throws here and goes to the catch branch, which may fall back to the
            // CSJ native splash.
            NativeExpressADView nativeExpressADView = list.get(0);
            nativeExpressADView.render();

            // The target height is width times 1.778, worked out from decimal strings so the
            // product is exact. For example, width 1080 gives 1080.0 × 1.778 = 1920.24, which goes
            // with the container height to DensityUtil.scaleRatio to get the vertical scale
            // factor.
            BigDecimal b1 = new BigDecimal(Double.toString(width));
            BigDecimal b2 = new BigDecimal(Double.toString(1.778));
            double expectRatioY = b1.multiply(b2).doubleValue();
            double ratioHeight = DensityUtil.scaleRatio(height, expectRatioY);
            // With the pivot at the top, the scaled view stays anchored to its upper edge and any
            // extra height extends downward.
            nativeExpressADView.setPivotY(0);
            nativeExpressADView.setScaleY((float) ratioHeight);


            if(loader.container.getChildCount() > 0){
                loader.container.removeAllViews();
            }
            RelativeLayout splash_native = (RelativeLayout) View.inflate(loader.activity ,R.layout.fumi_view_splash_native,null);
            FrameLayout adContainer = splash_native.findViewById(R.id.adContainer);
            loader.container.addView(splash_native);
            adContainer.addView(nativeExpressADView);
            // Stored in the shared one-element array so that onADClicked can check whether the
            // skip view exists.
            jumpViews[0] = splash_native.findViewById(R.id.fumiJumpView);
            jumpViews[0].show(AdManager.config.getNativeSplashSkipWidth(), AdManager.config.getNativeSplashSkipHeight(), new JumpCloseListener3(this));

        } catch (Exception e) {
            // Falls back only when the loader allows it and a CSJ native id is set; false is
            // passed as that call's own fallback flag.
            if (this.loader.allowFallback && !AdManager.isIdMissing(AdManager.config.getCsjNativeSplashId())) {
                AdManager.showCsjNativeSplash(this.loader.activity, this.loader.container, false, this.loader.listener);
            } else {
                NetworkClient.reportStatistics(1, 4);
                AdManager.notifySplashResult(this.loader.listener, false, "gdtNativeSplashAd未知错误" + AdManager.stackTraceOf(e));
            }
            Log.e("fumiad","gdtNativeSplashAd未知错误");
            e.printStackTrace();
        }

    }

    /**
     * Nothing happens on render success, because the view was already placed in onADLoaded.
     */
    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        try {
            NetworkClient.reportStatistics(1, 3);
            // Unlike onNoAD, a render failure never falls back.
            AdManager.notifySplashResult(this.loader.listener, false, "gdtNativeSplashAd渲染失败");
            Log.e("fumiad","gdtNativeSplashAd渲染失败");
        } catch (Exception e) {
            e.printStackTrace();
            NetworkClient.reportStatistics(1, 4);
            AdManager.notifySplashResult(this.loader.listener, false, "gdtNativeSplashAd未知错误" + AdManager.stackTraceOf(e));
        }
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        try {
            NetworkClient.reportStatistics(1, 1);
            this.loader.listener.onAdShow();
        } catch (Exception e) {
            e.printStackTrace();
            NetworkClient.reportStatistics(1, 4);
            AdManager.notifySplashResult(this.loader.listener, false, "gdtNativeSplashAd未知错误" + AdManager.stackTraceOf(e));
        }
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        try {
            NetworkClient.reportStatistics(1, 2);
            // The click is forwarded to the callback as onAdDismiss before the skip-view check
            // below.
            this.loader.listener.onAdDismiss();
            // a click before the jump view exists is reported as an error
            if (this.jumpViews[0] == null) {
                throw new NullPointerException();
            }
        } catch (Exception e) {
            e.printStackTrace();
            NetworkClient.reportStatistics(1, 4);
            AdManager.notifySplashResult(this.loader.listener, false, "gdtNativeSplashAd未知错误" + AdManager.stackTraceOf(e));
        }

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onNoAD(AdError adError) {
        try {
            // Same fallback rule as the exception path in onADLoaded.
            if (this.loader.allowFallback && !AdManager.isIdMissing(AdManager.config.getCsjNativeSplashId())) {
                AdManager.showCsjNativeSplash(this.loader.activity, this.loader.container, false, this.loader.listener);
            } else {
                NetworkClient.reportStatistics(1, 3);
                AdManager.notifySplashResult(this.loader.listener, false, "gdtNativeSplashAd" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
            }
            Log.e("fumiad","gdtNativeSplashAd" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
        } catch (Exception e) {
            e.printStackTrace();
            NetworkClient.reportStatistics(1, 4);
            AdManager.notifySplashResult(this.loader.listener, false, "gdtNativeSplashAd未知错误" + AdManager.stackTraceOf(e));
        }

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    public final GdtNativeSplashLoader loader;

    /**
     * Container size taken by the loader before the request, used only for the scale in
     * onADLoaded.
     */
    public final int width, height;

    public final FumiJumpView[] jumpViews;

    public GdtNativeSplashListener(final GdtNativeSplashLoader loader, final int width, final int height, final FumiJumpView[] jumpViews) {
        this.loader = loader;
        this.width = width;
        this.height = height;
        this.jumpViews = jumpViews;
    }
}
