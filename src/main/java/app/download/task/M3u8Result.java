package app.download.task;

/**
 * Where a task's files are: the folder of the playlist and its segments, or of the one file.
 */
public class M3u8Result {
    public String url;
    public String key;
    public String filePath;

    public M3u8Result(String url, String key, String filePath) {
        this.url = url;
        this.key = key;
        this.filePath = filePath;
    }
}
