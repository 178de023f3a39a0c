/*
 * A ZhikeLoadCallback whose success and error callbacks do nothing.
 */
package ad.bridge;

public final class NoopSplashCallback implements ZhikeLoadCallback {
    public void onSuccess() {}

    public void onError(final String message) {}
}
