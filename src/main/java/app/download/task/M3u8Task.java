package app.download.task;

import java.util.concurrent.Future;

/**
 * One download: an .m3u8 playlist (its segments are the parts) or one file (its parts are the hundredths of
 * its bytes). Kept as JSON in the task_data column of t_m3u8_downing; the transient fields live only while
 * the app runs.
 */
public class M3u8Task {
    public static final int STATE_PAUSE = 0;
    public static final int STATE_PREPARE = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_SUCCESS = 3;
    public static final int STATE_ERROR = 4;

    public String url;
    public String key;
    public String name;
    public String poster;
    public int state;
    public int totalTs;
    public int finishedTs;
    public long itemFileSize;
    public long itemTotalSize;
    public transient String speed = "";
    public transient long started;
    public transient long received;
    public transient Throwable error;
    public transient volatile boolean stopped;
    public transient Future<?> future;

    public M3u8Task(String url, String key, String name, String poster) {
        this.url = url;
        this.key = key;
        this.name = name;
        this.poster = poster;
    }

    public int getState() {
        return state;
    }

    public String getSpeed() {
        return speed;
    }
}
