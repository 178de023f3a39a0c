/*
 * Supplies the INSERT used by M3u8DoneDaoImpl.insert, binding the five fields of an M3u8DoneInfo
 * to t_m3u8_done by position, in the column order listed in createQuery.
 */
package jaygoo.library.m3u8downloader.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jaygoo.library.m3u8downloader.db.table.M3u8DoneInfo;

public class M3u8DoneInsertAdapter extends EntityInsertionAdapter<M3u8DoneInfo> {
  public final M3u8DoneDaoImpl __DaoImpl;

  public M3u8DoneInsertAdapter(M3u8DoneDaoImpl __DaoImpl, RoomDatabase database) {
    super(database);
    this.__DaoImpl = __DaoImpl;
  }

  // An id of 0 is stored as NULL so that SQLite assigns a new one
  @Override
  public String createQuery() {
    // OR ABORT makes a clash with an existing id throw, and the calling transaction then rolls
    // back.
    return "INSERT OR ABORT INTO `t_m3u8_done` (`id`,`task_id`,`task_data`,`task_name`,`task_poster`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, M3u8DoneInfo value) {
    // Position 1 is id, matching the nullif placeholder that comes first in VALUES; for example id
    // 0 stores NULL and SQLite assigns the next id, while id 7 is stored as 7.
    stmt.bindLong(1, value.getId());
    // Each nullable text field binds NULL explicitly instead of passing null to bindString.
    if (value.getTaskId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getTaskId());
    }
    if (value.getTaskData() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getTaskData());
    }
    if (value.getTaskName() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getTaskName());
    }
    if (value.getTaskPoster() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getTaskPoster());
    }
  }
}
