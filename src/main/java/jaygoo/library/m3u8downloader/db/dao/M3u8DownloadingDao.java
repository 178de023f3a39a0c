/*
 * Declares the Room operations on t_m3u8_downing: single-entity insert, delete and update, plus
 * queries for all rows or for the rows with one task_id.
 */
package jaygoo.library.m3u8downloader.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import jaygoo.library.m3u8downloader.db.table.M3u8DownloadingInfo;

@Dao
public interface M3u8DownloadingDao {
    @Insert
    void insert(M3u8DownloadingInfo downloadingInfo);

    @Delete
    void delete(M3u8DownloadingInfo downloadingInfo);

    /**
     * T_M3U8_DOWNING matches the table created as t_m3u8_downing because SQLite table names ignore
     * case.
     */
    @Query("SELECT * FROM T_M3U8_DOWNING")
    List<M3u8DownloadingInfo> getAll();

    /**
     * Returns a list because task_id is not unique; an unmatched id gives an empty list.
     */
    @Query("SELECT * FROM T_M3U8_DOWNING WHERE task_id=:taskId ")
    List<M3u8DownloadingInfo> findByTaskId(String taskId);

    @Update
    void update(M3u8DownloadingInfo downloadingInfo);
}
