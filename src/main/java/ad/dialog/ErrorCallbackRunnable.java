/*
 * When run, passes the stored exception's stack trace text to the owning HttpGetTask's callback as
 * a failure.
 */
package ad.dialog;

import ad.bridge.AdManager;

public class ErrorCallbackRunnable implements Runnable {
    public final HttpGetTask owner;
    public final Exception error;

    public ErrorCallbackRunnable(HttpGetTask owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        owner.callback.onFailure(AdManager.stackTraceOf(error));
    }
}
