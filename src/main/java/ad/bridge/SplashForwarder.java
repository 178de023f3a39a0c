/*
 * Relays all three splash callbacks to the callback wrapped by a FallbackSplashLoader, so the
 * chain's second splash reaches the caller unchanged, its result included.
 */
package ad.bridge;

public class SplashForwarder implements SplashCallback {

    public final FallbackSplashLoader delegate;

    public SplashForwarder(FallbackSplashLoader loader) {
        this.delegate = loader;
    }

    @Override
    public void onAdDismiss() {
        delegate.inner.onAdDismiss();
    }

    @Override
    public void onAdResult(boolean success, String message) {
        delegate.inner.onAdResult(success, message);
    }

    @Override
    public void onAdShow() {
        delegate.inner.onAdShow();
    }

}
