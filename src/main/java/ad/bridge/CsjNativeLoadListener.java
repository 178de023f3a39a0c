/*
 * Receives the result of a Csj native express load started through NativeAdLoader2, reading that
 * request's container, activity, orientation flag and listener. The first ad gets interaction and
 * dislike handlers and is rendered. On error the container is emptied, and a Gdt native ad is
 * tried when allowed; otherwise the error is reported.
 */
package ad.bridge;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.dialog.NetworkClient;

    public class CsjNativeLoadListener implements TTAdNative.NativeExpressAdListener {
        public final NativeAdLoader2 parent;

        public CsjNativeLoadListener(NativeAdLoader2 nativeAdLoader2) {
            this.parent = nativeAdLoader2;
        }

        @Override
        public void onError(int code, String message) {
            // The container is cleared before the fallback decision, so it is empty on both the
            // retry path and the error path.
            this.parent.container.removeAllViews();
            // When vertical is true, this checks the Gdt id from getGdtNativeHorizontalId; when
            // false, it checks getGdtNativeVerticalId. GdtNativeLoadTask uses the same pairing
            // when it builds its request.
            boolean gdtIdMissing = (this.parent.vertical && AdManager.isGdtIdMissing(AdManager.config.getGdtNativeHorizontalId())) || (!this.parent.vertical && AdManager.isGdtIdMissing(AdManager.config.getGdtNativeVerticalId()));
            if (this.parent.allowFallback && !AdManager.csjDisabled && !gdtIdMissing) {
                AdManager.showGdtNativeAd(this.parent.activity, this.parent.container, this.parent.vertical, false, this.parent.listener);
            } else {
                NetworkClient.reportStatistics(4, 3);
                this.parent.listener.onError("csjNativeAd" + message + "  code:" + code);
            }
            Log.e("mediation", "csjNativeAd" + message + "  code:" + code);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            // A null or empty list is ignored. Handlers are attached before render() so render
            // callbacks reach them.
            if (list != null && list.size() != 0) {
                TTNativeExpressAd expressAd = list.get(0);
                expressAd.setExpressInteractionListener(new CsjNativeInteractionListener(this));
                expressAd.setDislikeCallback(this.parent.activity, new CsjNativeDislikeCallback(this));
                expressAd.render();
            }
        }
    }
