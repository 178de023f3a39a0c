/*
 * Holds one downloading task as seven plain fields whose accessors store and return values
 * unchecked. M3u8DownloadingDaoImpl's query fills every field from its column, task_id into taskId
 * through id into id.
 */
package jaygoo.library.m3u8downloader.db.table;

/**
 * A row of t_m3u8_downing: a downloading task.
 */
public class M3u8DownloadingInfo {
    private String taskId;
    private String taskName;
    private String taskPoster;
    /**
     * Read from task_state with getInt; this class defines no meaning for its values.
     */
    private int taskState;
    /**
     * A long, so sizes beyond the int range fit; read from task_size with getLong.
     */
    private long taskSize;
    private String taskData;
    /**
     * Read from the id column; the DAO sets it last, after the task fields.
     */
    private int id;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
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

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public long getTaskSize() {
        return taskSize;
    }

    public void setTaskSize(long taskSize) {
        this.taskSize = taskSize;
    }

    public String getTaskData() {
        return taskData;
    }

    public void setTaskData(String taskData) {
        this.taskData = taskData;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
