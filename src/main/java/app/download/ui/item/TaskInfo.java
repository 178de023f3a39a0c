package app.download.ui.item;

/**
 * A downloading row. The URL identifies the task, poster is loaded as the icon, and the binder
 * skips rows whose listener is null.
 */
public class TaskInfo {
    public String name;
    public String poster;
    public DownloadItemViewBinder.ItemActionListener listener;
    public String url;

    public TaskInfo(DownloadItemViewBinder.ItemActionListener listener, String url, String name, String poster) {
        this.name = name;
        this.poster = poster;
        this.listener = listener;
        this.url = url;
    }

    public String getPoster() {
        return poster;
    }

    public DownloadItemViewBinder.ItemActionListener getListener() {
        return listener;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
