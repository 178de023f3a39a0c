package ad.bridge;

/**
 * Listener with complete, close, show and error callbacks.
 */
public interface AdStatusListener {

    void onAdComplete();

    void onAdClose();

    void onAdShow();

    void onError(String message);

}
