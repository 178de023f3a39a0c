/*
 * Relays Gdt native express events for a GdtNativeLoadTask. It places the first loaded view in the
 * task's container and reports exposure, clicks and closes to the task's AdShowListener. If no ad
 * is available or rendering fails, it can hand the same activity, container, orientation and
 * listener to the Csj native path, requested with fallback false; otherwise the failure is
 * reported. The view is added on load, before render success is known, so onRenderSuccess has
 * nothing to do.
 */
package ad.bridge;

import android.util.Log;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

import ad.dialog.NetworkClient;

    public class GdtNativeListener implements NativeExpressAD.NativeExpressADListener {
        public final GdtNativeLoadTask parent;

        @Override
        public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            // Only the first view is used; GdtNativeLoadTask asks for a single ad.
            NativeExpressADView nativeExpressADView = list.get(0);
            nativeExpressADView.render();
            // Any earlier ad view is removed so the container holds only this one.
            if (this.parent.container.getChildCount() > 0) {
                this.parent.container.removeAllViews();
            }
            this.parent.container.addView(nativeExpressADView);
        }

        @Override
        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        }

        public GdtNativeListener(GdtNativeLoadTask gdtNativeLoadTask) {
            this.parent = gdtNativeLoadTask;
        }

        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView) {
            NetworkClient.reportStatistics(4, 2);
            this.parent.listener.onAdClick();
        }

        @Override
        public void onADClosed(NativeExpressADView nativeExpressADView) {
            this.parent.listener.onAdClose();
        }

        @Override
        public void onADExposure(NativeExpressADView nativeExpressADView) {
            // The show is reported on exposure, not on load or render success.
            NetworkClient.reportStatistics(4, 1);
            this.parent.listener.onAdShow();
        }

        @Override
        public void onNoAD(AdError adError) {
            // When vertical is true, this checks getCsjNativeHorizontalId; when false, it checks
            // getCsjNativeVerticalId. The Csj path is tried only when useFallback is set and that
            // id is present.
            boolean idMissing = (this.parent.vertical && AdManager.isIdMissing(AdManager.config.getCsjNativeHorizontalId())) || (!this.parent.vertical && AdManager.isIdMissing(AdManager.config.getCsjNativeVerticalId()));
            if (this.parent.useFallback && !idMissing) {
                AdManager.showCsjNativeAd(this.parent.activity, this.parent.container, this.parent.vertical, false, this.parent.listener);
            } else {
                NetworkClient.reportStatistics(4, 3);
                this.parent.listener.onError("gdtNativeAd" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
            }
            Log.e("mediation", "gdtNativeAd" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
        }

        @Override
        public void onRenderFail(NativeExpressADView nativeExpressADView) {
            // Makes the same decision as onNoAD, with a fixed message because no AdError is given.
            boolean idMissing = (this.parent.vertical && AdManager.isIdMissing(AdManager.config.getCsjNativeHorizontalId())) || (!this.parent.vertical && AdManager.isIdMissing(AdManager.config.getCsjNativeVerticalId()));
            if (this.parent.useFallback && !idMissing) {
                AdManager.showCsjNativeAd(this.parent.activity, this.parent.container, this.parent.vertical, false, this.parent.listener);
            } else {
                NetworkClient.reportStatistics(4, 3);
                this.parent.listener.onError("gdtNativeAd渲染失败");
            }
            Log.e("mediation", "gdtNativeAd渲染失败");
        }
    }
