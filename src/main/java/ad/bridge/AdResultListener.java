/*
 * Callbacks for an ad that finishes, closes, shows, or fails with a message.
 */
package ad.bridge;

public interface AdResultListener {

    void onAdFinish();

    void onAdClose();

    void onAdShow();

    void onError(String message);

}
