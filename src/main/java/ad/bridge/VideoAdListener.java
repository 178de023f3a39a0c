/*
 * Eight callbacks for a full-screen video ad, two of them carrying its FullScreenVideoHolder.
 */
package ad.bridge;

public interface VideoAdListener {

    void onAdStart();

    void onAdLoaded(AdManager.FullScreenVideoHolder videoHolder);

    void onAdReady(AdManager.FullScreenVideoHolder videoHolder);

    void onAdClose();

    void onAdShow();

    void onError(String message);

    void onSkippedVideo();

    void onVideoComplete();
}
