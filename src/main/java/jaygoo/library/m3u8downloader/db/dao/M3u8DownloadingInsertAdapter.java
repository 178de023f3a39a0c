/*
 * Supplies the INSERT for t_m3u8_downing, binding the seven fields of an M3u8DownloadingInfo by
 * position, in the column order of createQuery.
 */
package jaygoo.library.m3u8downloader.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jaygoo.library.m3u8downloader.db.table.M3u8DownloadingInfo;

public class M3u8DownloadingInsertAdapter extends EntityInsertionAdapter<M3u8DownloadingInfo> {
  public final M3u8DownloadingDaoImpl __DaoImpl;

  public M3u8DownloadingInsertAdapter(M3u8DownloadingDaoImpl __DaoImpl, RoomDatabase database) {
    super(database);
    this.__DaoImpl = __DaoImpl;
  }

  // An id of 0 is stored as NULL so that SQLite assigns a new one
  @Override
  public String createQuery() {
    // Unlike the insert for the finished table, id comes last here, so its nullif placeholder is
    // position 7; OR ABORT makes a duplicate id throw.
    return "INSERT OR ABORT INTO `t_m3u8_downing` (`task_id`,`task_name`,`task_poster`,`task_state`,`task_size`,`task_data`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, M3u8DownloadingInfo value) {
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
    // task_state and task_size are bound straight as integers, with no null branch, matching their
    // NOT NULL columns.
    stmt.bindLong(4, value.getTaskState());
    stmt.bindLong(5, value.getTaskSize());
    if (value.getTaskData() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getTaskData());
    }
    // An id of 0 stores NULL and SQLite assigns the next id; any other value is stored as given.
    stmt.bindLong(7, value.getId());
  }
}
