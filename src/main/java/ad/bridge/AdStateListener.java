package ad.bridge;

/**
 * Listener with reward, close, show and error callbacks.
 */
public interface AdStateListener {

    void onAdReward();

    void onAdClose();

    void onAdShow();

    void onError(String message);

    /** A click on the ad. */
    default void onAdClicked() {
    }

}
