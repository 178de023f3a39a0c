/*
 * Ignores every show, close, click and error event, for callers that need an AdShowListener but do
 * not react to it.
 */
package ad.bridge;

public final class NoOpInterstitialListener implements AdShowListener {
    public NoOpInterstitialListener() {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onError(String message) {
    }
}
