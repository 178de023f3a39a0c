/*
 * Four callbacks: an ad completing, closing, showing, or failing with a message.
 */
package ad.bridge;

public interface AdCallback {

    void onAdComplete();

    void onAdClose();

    void onAdShow();

    void onError(String message);

}
