/*
 * Implements every AdShowListener callback as a no-op, for callers that need a listener but ignore
 * its events.
 */
package ad.bridge;

public final class EmptyAdListener implements AdShowListener {

    @Override
    public void onAdClick() {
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

}
