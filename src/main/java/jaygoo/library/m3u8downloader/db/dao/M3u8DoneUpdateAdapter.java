/*
 * Supplies the UPDATE used by M3u8DoneDaoImpl.update, rewriting every column of the t_m3u8_done
 * row whose id equals the entity's id.
 */
package jaygoo.library.m3u8downloader.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jaygoo.library.m3u8downloader.db.table.M3u8DoneInfo;

public class M3u8DoneUpdateAdapter extends EntityDeletionOrUpdateAdapter<M3u8DoneInfo> {
  public final M3u8DoneDaoImpl __DaoImpl;

  public M3u8DoneUpdateAdapter(M3u8DoneDaoImpl __DaoImpl, RoomDatabase database) {
    super(database);
    this.__DaoImpl = __DaoImpl;
  }

  @Override
  public String createQuery() {
    // OR ABORT makes a constraint clash throw, and the calling transaction rolls back; an id with
    // no matching row updates nothing.
    return "UPDATE OR ABORT `t_m3u8_done` SET `id` = ?,`task_id` = ?,`task_data` = ?,`task_name` = ?,`task_poster` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, M3u8DoneInfo value) {
    // Position 1 is SET id; giving it the entity's own id keeps the row's primary key unchanged,
    // so for example id 5 binds 5 here and again at position 6.
    stmt.bindLong(1, value.getId());
    // A null text field is written as NULL, so an update clears any stored column whose field is
    // null.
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
    // The WHERE clause matches on the same id
    stmt.bindLong(6, value.getId());
  }
}
