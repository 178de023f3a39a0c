package app.download;

/**
 * Outcome of a delete, delivered on the main thread after onStart.
 */
public interface DownloadCallback {
    void onStart();

    void onSuccess();

    void onFail();

    void onError(Throwable error);
}
