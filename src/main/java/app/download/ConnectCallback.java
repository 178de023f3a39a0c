package app.download;

import app.download.task.M3u8Result;
import app.download.task.M3u8Task;

/**
 * Events of one task for the row that shows it, delivered on the main thread.
 */
public interface ConnectCallback {
    void onStart();

    void onProgress(M3u8Task task, long itemFileSize, long itemTotalSize, int totalTs, int finishedTs, String speed);

    void onStateChange(int code, int flag);

    void onPause(M3u8Task task);

    void onError(Throwable error);

    void onComplete(M3u8Result result);

    void onPrepare();

    void onTaskUpdate(M3u8Task task);
}
