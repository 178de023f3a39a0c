/*
 * Starts a Gdt native express request for one ad at full width and automatic height.
 * GdtNativeListener receives the outcome and keeps a reference to this task to reach its fields.
 * If building or starting the request throws, the catch block either switches to the Csj native ad
 * or reports the error, using the same orientation-to-id pairing as GdtNativeListener.
 */
package ad.bridge;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

import ad.dialog.NetworkClient;

    public final class GdtNativeLoadTask implements Runnable {
        public final Activity activity;
        public final ViewGroup container;
        /**
         * When true, the Gdt id comes from getGdtNativeHorizontalId; when false, from
         * getGdtNativeVerticalId.
         */
        public final boolean vertical;
        public final AdShowListener listener;
        public final boolean useFallback;

        public GdtNativeLoadTask(boolean vertical, Activity activity, ViewGroup viewGroup, boolean useFallback, AdShowListener loadListener) {
            this.vertical = vertical;
            this.activity = activity;
            this.container = viewGroup;
            this.useFallback = useFallback;
            this.listener = loadListener;
        }

        @Override
        public void run() {
            try {
                NativeExpressAD nativeExpressAD = new NativeExpressAD(this.activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), this.vertical ? AdManager.config.getGdtNativeHorizontalId() : AdManager.config.getGdtNativeVerticalId(), new GdtNativeListener(this));
                nativeExpressAD.setVideoPlayPolicy(1);
                // Requests one ad; GdtNativeListener places the first view it receives.
                nativeExpressAD.loadAD(1);
            } catch (Exception e) {
                boolean idMissing = (this.vertical && AdManager.isIdMissing(AdManager.config.getCsjNativeHorizontalId())) || (!this.vertical && AdManager.isIdMissing(AdManager.config.getCsjNativeVerticalId()));
                if (this.useFallback && !idMissing) {
                    // The Csj retry is requested with fallback false.
                    AdManager.showCsjNativeAd(this.activity, this.container, this.vertical, false, this.listener);
                } else {
                    // Thrown failures use 4 as the second statistics argument, while load and
                    // render failures in GdtNativeListener use 3.
                    NetworkClient.reportStatistics(4, 4);
                    this.listener.onError("gdtNativeAd未知错误" + AdManager.stackTraceOf(e));
                }
                Log.e("mediation", "gdtNativeAd未知错误");
                e.printStackTrace();
            }
        }
    }
