/*
 * When the user picks a dislike reason on a Csj banner, this empties the banner container and
 * reports a close to the task's listener. Cancelling the dislike dialog does nothing.
 */
package ad.bridge;

import ad.dialog.BaseDislikeCallback;

    public class CsjBannerDislikeCallback extends BaseDislikeCallback {
        public final CsjBannerLoadListener parent;

        @Override
        public void onCancel() {
        }

        public CsjBannerDislikeCallback(CsjBannerLoadListener loadListener) {
            this.parent = loadListener;
        }

        @Override
        public void onSelected(int position, String value) {
            this.parent.parent.container.removeAllViews();
            this.parent.parent.listener.onAdClose();
        }
    }
