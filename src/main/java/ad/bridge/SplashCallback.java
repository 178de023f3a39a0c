/*
 * Splash callbacks: a dismiss, a result flag with a message, and a show.
 */
package ad.bridge;

/**
 * 开屏
 */
public interface SplashCallback {

    void onAdDismiss();

    void onAdResult(boolean success, String message);

    void onAdShow();

}
