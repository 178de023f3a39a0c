/*
 * Delivers a failed request's exception to a ResponseCallback as stack-trace text. NetworkClient
 * posts it to its handler, so onFailure runs on that handler's thread.
 */
package ad.dialog;

import ad.bridge.AdManager;

public class ErrorCallbackTask implements Runnable {
    public final NetworkClient.ResponseCallback callback;
    public final Exception error;

    public ErrorCallbackTask(NetworkClient client, NetworkClient.ResponseCallback callback, Exception error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.onFailure(AdManager.stackTraceOf(error));
    }
}
