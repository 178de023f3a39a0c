/*
 * Ignores every banner status callback, for callers that need an AdStatusListener but do not react
 * to its events.
 */
package ad.bridge;

public final class NoOpBannerListener implements AdStatusListener {
    public NoOpBannerListener() {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onError(String message) {
    }
}
