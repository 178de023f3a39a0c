/*
 * Holds one completed task as five plain fields whose getters and setters store and return values
 * unchecked, so any value, null included, is kept exactly as given.
 */
package jaygoo.library.m3u8downloader.db.table;

/**
 * A row of t_m3u8_done: a completed task.
 */
public class M3u8DoneInfo {
    /**
     * Integer row id; it stays 0 until set, as Java int fields default to zero.
     */
    private int id;
    private String taskId;
    /**
     * Free-form text; nothing in this class parses or checks it.
     */
    private String taskData;
    private String taskName;
    private String taskPoster;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskData() {
        return taskData;
    }

    public void setTaskData(String taskData) {
        this.taskData = taskData;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskPoster() {
        return taskPoster;
    }

    public void setTaskPoster(String taskPoster) {
        this.taskPoster = taskPoster;
    }
}
