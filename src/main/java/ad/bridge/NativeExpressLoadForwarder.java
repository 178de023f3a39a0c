/*
 * Wraps another Csj native express load listener. It records a statistics event for each error or
 * load, then passes the call on unchanged.
 */
package ad.bridge;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.dialog.NetworkClient;

    public final class NativeExpressLoadForwarder implements TTAdNative.NativeExpressAdListener {
        public final TTAdNative.NativeExpressAdListener delegate;

        public NativeExpressLoadForwarder(TTAdNative.NativeExpressAdListener nativeExpressAdListener) {
            this.delegate = nativeExpressAdListener;
        }

        @Override
        public void onError(int code, String message) {
            // Statistics are sent before delegating, so they are recorded even if the delegate
            // throws.
            NetworkClient.reportStatistics(10, 3);
            this.delegate.onError(code, message);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            NetworkClient.reportStatistics(10, 1);
            this.delegate.onNativeExpressAdLoad(list);
        }
    }
