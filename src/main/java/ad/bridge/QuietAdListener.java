/*
 * Implements the four abstract AdStateListener callbacks as no-ops and keeps the default
 * onAdClicked, which is also empty.
 */
package ad.bridge;

public final class QuietAdListener implements AdStateListener {

    @Override
    public void onAdReward() {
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
