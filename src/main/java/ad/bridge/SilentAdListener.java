/*
 * A no-op AdResultListener: each of its four callbacks does nothing, for callers that ignore the
 * outcome.
 */
package ad.bridge;

public final class SilentAdListener implements AdResultListener {

    @Override
    public void onAdFinish() {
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
