/*
 * All eight VideoAdListener callbacks do nothing here. The FullScreenVideoHolder passed at
 * construction is kept in the public final field holder, so code that holds this listener can
 * still reach that video holder. No callback here uses it.
 */
package ad.bridge;

public class EmptyVideoListener implements VideoAdListener {

    public final AdManager.FullScreenVideoHolder holder;

    public EmptyVideoListener(AdManager.FullScreenVideoHolder videoHolder) {
        this.holder = videoHolder;
    }

    @Override
    public void onAdStart() {
    }

    @Override
    public void onAdLoaded(AdManager.FullScreenVideoHolder videoHolder) {
    }

    @Override
    public void onAdReady(AdManager.FullScreenVideoHolder videoHolder) {
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onVideoComplete() {
    }
}
