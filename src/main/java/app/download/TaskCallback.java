package app.download;

import app.download.task.M3u8Result;

/**
 * Events of every task, delivered on the main thread to the callbacks added to TaskManager.
 */
public interface TaskCallback {
    void onStart();

    void onUpdate(M3u8Result result);

    void onComplete(M3u8Result result);

    void onError(Throwable error);
}
