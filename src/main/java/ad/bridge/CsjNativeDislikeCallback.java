/*
 * When the user picks a dislike reason on a Csj native ad, this empties the container of the
 * NativeAdLoader2 request and reports a close. Cancelling does nothing.
 */
package ad.bridge;

import ad.dialog.BaseDislikeCallback;

    public class CsjNativeDislikeCallback extends BaseDislikeCallback {
        public final CsjNativeLoadListener parent;

        public CsjNativeDislikeCallback(CsjNativeLoadListener nativeAdLoadListener) {
            this.parent = nativeAdLoadListener;
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onSelected(int position, String value) {
            this.parent.parent.container.removeAllViews();
            this.parent.parent.listener.onAdClose();
        }
    }
