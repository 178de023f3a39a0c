/*
 * Supplies the UPDATE for t_m3u8_downing, rewriting all seven columns of the row whose id equals
 * the entity's id; positions 1 to 7 follow the SET list and position 8 fills the WHERE clause.
 */
package jaygoo.library.m3u8downloader.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jaygoo.library.m3u8downloader.db.table.M3u8DownloadingInfo;

public class M3u8DownloadingUpdateAdapter extends EntityDeletionOrUpdateAdapter<M3u8DownloadingInfo> {
  public final M3u8DownloadingDaoImpl __DaoImpl;

  public M3u8DownloadingUpdateAdapter(M3u8DownloadingDaoImpl __DaoImpl, RoomDatabase database) {
    super(database);
    this.__DaoImpl = __DaoImpl;
  }

  @Override
  public String createQuery() {
    // OR ABORT makes a constraint clash throw; an id that matches no row changes nothing.
    return "UPDATE OR ABORT `t_m3u8_downing` SET `task_id` = ?,`task_name` = ?,`task_poster` = ?,`task_state` = ?,`task_size` = ?,`task_data` = ?,`id` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, M3u8DownloadingInfo value) {
    // A null text field writes NULL, clearing that column in the stored row.
    if (value.getTaskId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getTaskId());
    }
    if (value.getTaskName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getTaskName());
    }
    if (value.getTaskPoster() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getTaskPoster());
    }
    stmt.bindLong(4, value.getTaskState());
    stmt.bindLong(5, value.getTaskSize());
    if (value.getTaskData() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getTaskData());
    }
    // Position 7 is SET id; giving it the entity's own id keeps the row's primary key unchanged,
    // so for example id 12 binds 12 here and again at position 8.
    stmt.bindLong(7, value.getId());
    // The WHERE clause matches on the same id
    stmt.bindLong(8, value.getId());
  }
}
