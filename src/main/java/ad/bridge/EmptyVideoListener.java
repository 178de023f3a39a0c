package ad.bridge;

/**
 * VideoAdListener whose callbacks all do nothing; load, ready, skip and completion events are
 * dropped.
 */
public class EmptyVideoListener implements VideoAdListener {

    public final AdController.FullScreenVideoHolder holder;

    public EmptyVideoListener(AdController.FullScreenVideoHolder videoHolder) {
        this.holder = videoHolder;
    }

    @Override
    public void onAdStart() {
    }

    @Override
    public void onAdLoaded(AdController.FullScreenVideoHolder videoHolder) {
    }

    @Override
    public void onAdReady(AdController.FullScreenVideoHolder videoHolder) {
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
