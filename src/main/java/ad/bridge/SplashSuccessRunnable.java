/*
 * Initializes CSJ and then GDT with the fetcher's callback, and calls its onSuccess once both
 * calls return.
 */
package ad.bridge;

public class SplashSuccessRunnable implements Runnable {
    @Override
    public void run() {
        AdManager.initCsj(this.holder.callback);
        AdManager.initGdt(this.holder.application, this.holder.callback);
        this.holder.callback.onSuccess();
    }

    public final ConfigFetcher holder;

    public SplashSuccessRunnable(final ConfigFetcher holder) {
        this.holder = holder;
    }
}
