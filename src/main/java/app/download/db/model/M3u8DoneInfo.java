package app.download.db.model;

/**
 * A completed download as the completed page shows it; kept as JSON in the task_data column of t_m3u8_done.
 */
public class M3u8DoneInfo {
    public String url;
    public String filePath;
    public String name;
    public String poster;

    public M3u8DoneInfo(String url, String filePath, String name, String poster) {
        this.url = url;
        this.filePath = filePath;
        this.name = name;
        this.poster = poster;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }
}
