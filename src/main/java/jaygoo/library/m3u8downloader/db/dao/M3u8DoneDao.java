/*
 * Declares the Room operations on t_m3u8_done: single-entity insert, delete and update, plus
 * queries for every row or for the rows with one task_id; M3u8DoneDaoImpl carries them out.
 */
package jaygoo.library.m3u8downloader.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import jaygoo.library.m3u8downloader.db.table.M3u8DoneInfo;

@Dao
public interface M3u8DoneDao {
    @Insert
    void insert(M3u8DoneInfo doneInfo);

    @Delete
    void delete(M3u8DoneInfo doneInfo);

    @Query("SELECT * FROM T_M3U8_DONE")
    List<M3u8DoneInfo> getAll();

    /**
     * task_id is not unique, so this returns a list, empty when nothing matches.
     */
    @Query("SELECT * FROM T_M3U8_DONE WHERE task_id=:taskId ")
    List<M3u8DoneInfo> findByTaskId(String taskId);

    @Update
    void update(M3u8DoneInfo doneInfo);
}
