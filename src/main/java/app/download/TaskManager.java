/*
 * Runs the downloads and keeps their records. startDownload and restart pass a task to start,
 * which reports it as preparing and submits download to the worker pool. download fetches the
 * parts; then complete moves the task to the completed table, or the task is saved as paused or
 * failed. Every state change goes through report, which posts to the main thread and reaches each
 * TaskCallback and, through deliver, the task's connected row. Database work runs in order on the
 * single io thread, so the constructor's load runs before any later lookup or query queued there.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.room.Room;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.download.task.M3u8Result;
import app.download.task.M3u8Task;
import app.download.utils.FileUtils;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import jaygoo.library.m3u8downloader.db.M3U8dbManager;
import jaygoo.library.m3u8downloader.db.dao.M3u8DownloadingDao;
import jaygoo.library.m3u8downloader.db.table.M3u8DoneInfo;
import jaygoo.library.m3u8downloader.db.table.M3u8DownloadingInfo;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The download engine. A task is addressed by the key FileUtils derives from its URL and runs on a worker
 * thread: an .m3u8 playlist (its segments, then a local playlist naming them) or one file, into
 * FileUtils.getTaskDir(key). The records of the downloading tasks are kept in memory and in t_m3u8_downing,
 * the completed downloads in t_m3u8_done; every database call runs on one thread and every callback on the
 * main thread. One engine serves one Application.
 */
public class TaskManager {
    /**
     * The single database thread. Work queued on it runs in order, one item at a time, so the load
     * the constructor queues finishes before any later work here reads the records.
     */
    private static final ExecutorService io = Executors.newSingleThreadExecutor();
    /**
     * Lets the Single queries run on that same thread, after every write queued before them.
     */
    private static final Scheduler ioScheduler = Schedulers.from(io);
    /**
     * One worker per running download; download blocks on network reads there.
     */
    private static final ExecutorService workers = Executors.newCachedThreadPool();
    private static TaskManager instance;

    /** The records: the downloading tasks by key. */
    public final Map<String, M3u8Task> tasks = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Context app;
    private final M3U8dbManager database;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    /**
     * The row callback for each key. Connecting again replaces it, and report looks it up by key.
     */
    private final Map<String, ConnectCallback> connected = new HashMap<>();
    /**
     * report iterates over a copy of this list, so a callback may remove itself while being
     * called.
     */
    private final List<TaskCallback> taskCallbacks = new ArrayList<>();

    private TaskManager(Context app) {
        this.app = app;
        database = Room.databaseBuilder(app, M3U8dbManager.class, "m3u8_tasks.db").build();
        // Tasks recorded by an earlier run come back paused.
        io.execute(() -> {
            // The stored JSON holds only non-transient fields, so speed, timing, error and future
            // start empty. The state is forced to paused because no worker runs these tasks in a
            // new engine.
            for (M3u8DownloadingInfo row : database.downloadingDao().getAll()) {
                M3u8Task task = gson.fromJson(row.getTaskData(), M3u8Task.class);
                task.state = M3u8Task.STATE_PAUSE;
                tasks.put(task.key, task);
            }
        });
    }

    public static synchronized TaskManager getInstance() {
        // A new engine is built when none exists or when Utils.getApp() now returns another
        // Application, because the database and the broadcasts use the context the engine was
        // built with.
        if (instance == null || instance.app != Utils.getApp()) {
            instance = new TaskManager(Utils.getApp());
        }
        return instance;
    }

    /** Records a download ("title\tepisode", poster) and starts it; a recorded one that is not running starts again. */
    public static void startDownload(FragmentActivity activity, String url, String name, String poster) {
        TaskManager manager = getInstance();
        // The lookup runs on the database thread, so the records loaded at startup are visible and
        // a URL already recorded is not added a second time.
        io.execute(() -> {
            M3u8Task task = manager.tasks.get(FileUtils.getTaskKey(url));
            if (task == null) {
                task = new M3u8Task(url, FileUtils.getTaskKey(url), name, poster);
                manager.tasks.put(task.key, task);
                manager.save(task);
            }
            // A task that is preparing or downloading already has a live worker, so it is not
            // started twice. Paused, failed and new tasks start.
            if (task.state != M3u8Task.STATE_PREPARE && task.state != M3u8Task.STATE_DOWNLOADING) {
                manager.start(task);
            }
            manager.main.post(manager::refresh);
        });
    }

    /** Attaches the row's callback to the task and tells it the task's state. */
    public void connect(String taskKey, ConnectCallback cb) {
        connected.put(taskKey, cb);
        // onPrepare comes first, then one call that matches the task's current state; an unknown
        // key gets only onPrepare.
        main.post(() -> {
            cb.onPrepare();
            M3u8Task task = tasks.get(taskKey);
            if (task != null) {
                deliver(task, task.state, cb);
            }
        });
    }

    /** A tap on a row: a running task pauses, any other starts again, keeping the segments it has. */
    public void restart(String taskKey, String name, String poster, ConnectCallback cb) {
        connected.put(taskKey, cb);
        M3u8Task task = tasks.get(taskKey);
        if (task == null) {
            main.post(() -> cb.onError(new IllegalStateException("任务不存在")));
        } else if (task.state == M3u8Task.STATE_PREPARE || task.state == M3u8Task.STATE_DOWNLOADING) {
            // The worker checks this flag between reads and between segments, then saves and
            // reports the task as paused; nothing here waits for it.
            task.stopped = true;
        } else {
            // start clears the flag and the error and runs download again, which skips segment
            // files already present.
            start(task);
        }
    }

    /** Stops the task, then drops its record and deletes its files. */
    public void deleteTask(String taskKey, DownloadCallback cb) {
        // Removing the record first makes the worker's final branch skip saving and reporting, and
        // makes save ignore this task.
        M3u8Task task = tasks.remove(taskKey);
        connected.remove(taskKey);
        if (task != null) {
            task.stopped = true;
        }
        delete(cb, () -> {
            if (task == null) {
                return false;
            }
            // Waits, on the database thread, until the worker stops writing, so the folder is
            // deleted only after that; later database work queues behind this wait.
            if (task.future != null) {
                task.future.get();
            }
            // removeTask drops the record (already gone), deletes the folder and runs saveAll,
            // which deletes the task's downloading row. The result is success when the folder is
            // gone; an unknown key reports onFail.
            FileUtils.removeTask(task.url);
            return !FileUtils.getTaskDir(taskKey).exists();
        });
    }

    /** Removes the completed download's row; its files are deleted by the caller. */
    public void deleteCompleted(String taskKey, DownloadCallback cb) {
        delete(cb, () -> {
            List<M3u8DoneInfo> rows = database.doneDao().findByTaskId(taskKey);
            for (M3u8DoneInfo row : rows) {
                database.doneDao().delete(row);
            }
            // Reports onFail when no row had this key.
            return !rows.isEmpty();
        });
    }

    private void delete(DownloadCallback cb, Callable<Boolean> work) {
        // onStart runs on the caller's thread before the work is queued; afterwards one of
        // onSuccess, onFail or onError follows on the main thread.
        cb.onStart();
        io.execute(() -> {
            try {
                main.post(work.call() ? cb::onSuccess : cb::onFail);
            } catch (Exception e) {
                main.post(() -> cb.onError(e));
            }
        });
    }

    /** Deletes every completed download: its row and its files. */
    public void clearCompleted() {
        io.execute(() -> {
            for (M3u8DoneInfo row : database.doneDao().getAll()) {
                // The folder is found by the key stored in the row and is deleted before the row
                // itself.
                FileUtils.deleteFile(FileUtils.getTaskDir(row.getTaskId()).getPath());
                database.doneDao().delete(row);
            }
        });
    }

    public void addTaskCallback(TaskCallback cb) {
        taskCallbacks.add(cb);
    }

    public void removeTaskCallback(TaskCallback cb) {
        taskCallbacks.remove(cb);
    }

    /** The downloading tasks, once the records are loaded. */
    public Single<List<M3u8Task>> getDownloading() {
        // Queued on the database thread, so it runs after the startup load and returns a copy of
        // the records as they are then.
        return Single.fromCallable(() -> (List<M3u8Task>) new ArrayList<>(tasks.values())).subscribeOn(ioScheduler);
    }

    /** The completed downloads. */
    public Single<List<app.download.db.model.M3u8DoneInfo>> getCompleted() {
        return Single.fromCallable(() -> {
            List<app.download.db.model.M3u8DoneInfo> list = new ArrayList<>();
            for (M3u8DoneInfo row : database.doneDao().getAll()) {
                list.add(gson.fromJson(row.getTaskData(), app.download.db.model.M3u8DoneInfo.class));
            }
            return list;
        }).subscribeOn(ioScheduler);
    }

    /** Writes the task's row, unless it is no longer recorded. */
    public void save(M3u8Task task) {
        io.execute(() -> {
            // The check runs when the queued write executes, not when it was queued, so a task
            // that deleteTask or complete removed meanwhile does not get its row written back.
            if (tasks.get(task.key) != task) {
                return;
            }
            M3u8DownloadingDao dao = database.downloadingDao();
            List<M3u8DownloadingInfo> rows = dao.findByTaskId(task.key);
            // One row per key: the first match is updated, otherwise a new row is inserted.
            M3u8DownloadingInfo row = rows.isEmpty() ? new M3u8DownloadingInfo() : rows.get(0);
            row.setTaskId(task.key);
            row.setTaskName(task.name);
            row.setTaskPoster(task.poster);
            row.setTaskState(task.state);
            row.setTaskSize(task.itemFileSize);
            // The constructor reads back only this JSON; the other columns repeat some of its
            // fields.
            row.setTaskData(gson.toJson(task));
            if (rows.isEmpty()) {
                dao.insert(row);
            } else {
                dao.update(row);
            }
        });
    }

    /** Writes every record's row and deletes the rows of tasks no longer recorded. */
    public void saveAll() {
        io.execute(() -> {
            // Queued before the saves below, so stale rows are deleted first and each recorded
            // task is written after that.
            for (M3u8DownloadingInfo row : database.downloadingDao().getAll()) {
                if (!tasks.containsKey(row.getTaskId())) {
                    database.downloadingDao().delete(row);
                }
            }
        });
        // Iterates over a copy because workers may add or remove records in the meantime.
        for (M3u8Task task : new ArrayList<>(tasks.values())) {
            save(task);
        }
    }

    private void start(M3u8Task task) {
        // Clears the flag left by an earlier pause; otherwise the new worker would stop at once.
        task.stopped = false;
        task.error = null;
        task.state = M3u8Task.STATE_PREPARE;
        // Reported before the worker is submitted, so rows show the task as preparing while the
        // playlist is still being fetched.
        report(task);
        // The future lets deleteTask wait for this worker to finish.
        task.future = workers.submit(() -> download(task));
    }

    private void download(M3u8Task task) {
        File dir = FileUtils.getTaskDir(task.key);
        // started and received are the basis of the average speed computed in progress.
        task.started = System.currentTimeMillis();
        task.received = 0;
        try {
            dir.mkdirs();
            // A URL that contains .m3u8 or /m3u8? is treated as a playlist; any other URL is
            // fetched as one file.
            if (task.url.contains(".m3u8") || task.url.contains("/m3u8?")) {
                // The local playlist names the segments 0.ts, 1.ts, ... in the task's folder; a master playlist
                // stands for its first variant.
                String playlist = task.url;
                String text = fetch(playlist).string();
                // For a master playlist, the first line that is neither empty nor a # tag is taken
                // as the variant. It is resolved against the master's URL, and the variant's
                // playlist replaces the text.
                if (text.contains("#EXT-X-STREAM-INF")) {
                    for (String line : text.split("\r?\n")) {
                        if (!line.trim().isEmpty() && !line.startsWith("#")) {
                            playlist = HttpUrl.get(playlist).resolve(line.trim()).toString();
                            text = fetch(playlist).string();
                            break;
                        }
                    }
                }
                List<String> segments = new ArrayList<>();
                StringBuilder local = new StringBuilder();
                // Tag lines are copied unchanged. Each URI line is resolved against the playlist
                // URL and replaced by its index. Example: the lines #EXTINF:10, a.ts, #EXTINF:10,
                // b.ts give the segments [.../a.ts, .../b.ts] and a local playlist reading
                // #EXTINF:10, 0.ts, #EXTINF:10, 1.ts.
                for (String line : text.split("\r?\n")) {
                    if (!line.trim().isEmpty() && !line.startsWith("#")) {
                        segments.add(HttpUrl.get(playlist).resolve(line.trim()).toString());
                        line = (segments.size() - 1) + ".ts";
                    }
                    local.append(line).append('\n');
                }
                task.totalTs = segments.size();
                task.state = M3u8Task.STATE_DOWNLOADING;
                // A segment file exists only after its .tmp has been renamed at the end of a full
                // read, so existing files are skipped on resume. The loop ends early once stopped
                // is set.
                for (int i = 0; i < segments.size() && !task.stopped; i++) {
                    File segment = new File(dir, i + ".ts");
                    if (!segment.exists()) {
                        fetchTo(task, segments.get(i), segment, false);
                    }
                    // finishedTs also counts skipped segments, so a resumed task shows its earlier
                    // progress at once.
                    task.finishedTs = i + 1;
                    progress(task);
                }
                // The local playlist is written after the loop whether or not every segment was
                // fetched.
                try (OutputStream out = new FileOutputStream(new File(dir, "index.m3u8"))) {
                    out.write(local.toString().getBytes(StandardCharsets.UTF_8));
                }
            } else {
                // For a single file the parts are percentages: totalTs is 100, and fetchTo sets
                // finishedTs to the percent received.
                task.totalTs = 100;
                task.state = M3u8Task.STATE_DOWNLOADING;
                // The file is named video.flv when the URL contains .flv, and video.mp4 otherwise.
                fetchTo(task, task.url, new File(dir, task.url.contains(".flv") ? "video.flv" : "video.mp4"), true);
            }
        } catch (Exception e) {
            // The error stays on the task so that report and deliver can pass it on.
            task.error = e;
        }
        if (!task.stopped && task.error == null) {
            complete(task);
        } else if (tasks.get(task.key) == task) {
            // Paused by a tap, or failed; a deleted task has lost its record and reports nothing.
            task.state = task.stopped ? M3u8Task.STATE_PAUSE : M3u8Task.STATE_ERROR;
            save(task);
            report(task);
        }
    }

    /** Fetches one part through a .tmp file, so that a stopped part is fetched again; a file counts its hundredths. */
    private void fetchTo(M3u8Task task, String url, File file, boolean countBytes) throws IOException {
        // Bytes go to a .tmp file that is renamed only when the read ended without a stop, so an
        // interrupted part never looks finished.
        File tmp = new File(file.getPath() + ".tmp");
        try (ResponseBody body = fetch(url); InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
            // contentLength is -1 when the server sends no length; then no percentages are
            // counted.
            task.itemTotalSize = body.contentLength();
            task.itemFileSize = 0;
            byte[] buffer = new byte[8192];
            // stopped is checked before each read, so a pause takes effect after the current 8 KB
            // read returns.
            for (int n; !task.stopped && (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                task.itemFileSize += n;
                task.received += n;
                // Progress is reported only when the whole percent changes. Example: with
                // 2,500,000 bytes in total and 1,000,000 read, 1,000,000 * 100 / 2,500,000 = 40,
                // reported once until 41 is reached.
                if (countBytes && task.itemTotalSize > 0 && task.itemFileSize * 100 / task.itemTotalSize != task.finishedTs) {
                    task.finishedTs = (int) (task.itemFileSize * 100 / task.itemTotalSize);
                    progress(task);
                }
            }
        }
        // A stopped part keeps its .tmp file, which the next attempt overwrites from the start.
        if (!task.stopped && !tmp.renameTo(file)) {
            throw new IOException("无法保存 " + file);
        }
    }

    private ResponseBody fetch(String url) throws IOException {
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        // A failed status closes the response and throws with the code and the URL; otherwise the
        // body is returned for the caller to close.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code() + " " + url);
        }
        return response.body();
    }

    private void progress(M3u8Task task) {
        // The average speed since the download started, with at least 1 ms to avoid dividing by
        // zero. Example: 3,000,000 bytes in 2,000 ms give 1,500,000 bytes/s, formatted by
        // byte2FitMemorySize with /s appended.
        long millis = Math.max(1, System.currentTimeMillis() - task.started);
        task.speed = ConvertUtils.byte2FitMemorySize(task.received * 1000 / millis) + "/s";
        report(task);
    }

    /** Moves the task from the records to the completed downloads, then tells the rows and the screens. */
    private void complete(M3u8Task task) {
        task.state = M3u8Task.STATE_SUCCESS;
        task.finishedTs = task.totalTs;
        // Removing the record before saveAll makes saveAll delete the task's downloading row and
        // makes any pending save skip it.
        tasks.remove(task.key);
        saveAll();
        io.execute(() -> {
            M3u8DoneInfo row = new M3u8DoneInfo();
            row.setTaskId(task.key);
            row.setTaskName(task.name);
            row.setTaskPoster(task.poster);
            row.setTaskData(gson.toJson(new app.download.db.model.M3u8DoneInfo(task.url, result(task).filePath,
                    task.name, task.poster)));
            // Older completed rows with this key are deleted first, so each key has a single
            // completed row.
            for (M3u8DoneInfo old : database.doneDao().findByTaskId(task.key)) {
                database.doneDao().delete(old);
            }
            database.doneDao().insert(row);
            // Reported from the database thread only after the completed row exists, so screens
            // that reload on onComplete or on the broadcast find it.
            report(task);
            main.post(this::refresh);
        });
    }

    /** Hands the task's state as it is now to every TaskCallback and to its row, on the main thread. */
    private void report(M3u8Task task) {
        // The state is read now, but the other fields are read when the post runs, so a progress
        // report may show newer numbers.
        int state = task.state;
        main.post(() -> {
            M3u8Result result = result(task);
            for (TaskCallback cb : new ArrayList<>(taskCallbacks)) {
                // A paused task produces no TaskCallback call; its row still gets onPause through
                // deliver.
                if (state == M3u8Task.STATE_PREPARE) {
                    cb.onStart();
                } else if (state == M3u8Task.STATE_DOWNLOADING) {
                    cb.onUpdate(result);
                } else if (state == M3u8Task.STATE_SUCCESS) {
                    cb.onComplete(result);
                } else if (state == M3u8Task.STATE_ERROR) {
                    cb.onError(task.error);
                }
            }
            if (connected.containsKey(task.key)) {
                deliver(task, state, connected.get(task.key));
            }
        });
    }

    private void deliver(M3u8Task task, int state, ConnectCallback cb) {
        switch (state) {
            case M3u8Task.STATE_PREPARE:
                cb.onStart();
                break;
            case M3u8Task.STATE_DOWNLOADING:
                cb.onProgress(task, task.itemFileSize, task.itemTotalSize, task.totalTs, task.finishedTs, task.speed);
                break;
            case M3u8Task.STATE_SUCCESS:
                cb.onComplete(result(task));
                break;
            case M3u8Task.STATE_ERROR:
                cb.onError(task.error);
                break;
            default:
                // Reached for paused tasks and for any state not listed above.
                cb.onPause(task);
        }
    }

    private static M3u8Result result(M3u8Task task) {
        // The path is the task's folder, for a playlist as well as for a single file.
        return new M3u8Result(task.url, task.key, FileUtils.getTaskDir(task.key).getPath());
    }

    private void refresh() {
        // The intent is limited to this app's package, so only the app's own receivers get it.
        app.sendBroadcast(new Intent("acton_refresh").setPackage(app.getPackageName()));
    }
}
