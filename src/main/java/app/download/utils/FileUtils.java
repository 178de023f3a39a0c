package app.download.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;

import app.download.TaskManager;
import app.download.task.M3u8Task;

/**
 * Keys, folders and records of the downloads. Each method takes the task's URL and derives its key itself.
 */
public class FileUtils {

    /** The task's key: the MD5 of its URL, "" for none. */
    public static String getTaskKey(String url) {
        return TextUtils.isEmpty(url) ? "" : EncryptUtils.encryptMD5ToString(url).toLowerCase();
    }

    /** The folder of a task's files, in the app's own storage. */
    public static File getTaskDir(String taskKey) {
        return new File(Utils.getApp().getFilesDir(), "download/" + taskKey);
    }

    /** Drops the downloading record and the task's local files. */
    public static void removeTask(String url) {
        removeRecord(url);
        deleteFile(getTaskDir(getTaskKey(url)).getPath());
        saveRecords();
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteFile(String filePath) {
        File file = new File(filePath);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child.getPath());
            }
        }
        file.delete();
    }

    /** Stores the task's progress in its record. */
    public static void saveProgress(M3u8Task task) {
        TaskManager.getInstance().save(task);
    }

    /** Drops the task's record from the records kept in memory. */
    public static void removeRecord(String url) {
        TaskManager.getInstance().tasks.remove(getTaskKey(url));
    }

    /** Stores the records kept in memory: a task no longer among them loses its row. */
    public static void saveRecords() {
        TaskManager.getInstance().saveAll();
    }
}
