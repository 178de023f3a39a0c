/*
 * The same four callbacks as AdShowListener, in a separate type, so neither interface can stand in
 * for the other.
 */
package ad.bridge;

public interface AdStatusListener {

    void onAdClick();

    void onAdClose();

    void onAdShow();

    void onError(String message);

}
