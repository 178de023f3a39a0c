package app.download.ui.item;

/**
 * A downloading row. The URL identifies the task, path is also loaded as the icon, and the binder
 * skips rows whose listener is null.
 */
public class TaskInfo {
    public String name;
    public String path;
    public DownloadItemViewBinder.ItemActionListener listener;
    public String url;

    public TaskInfo(DownloadItemViewBinder.ItemActionListener listener, String url, String name, String path) {
        this.name = name;
        this.path = path;
        this.listener = listener;
        this.url = url;
    }

    public String getPath() {
        return path;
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
