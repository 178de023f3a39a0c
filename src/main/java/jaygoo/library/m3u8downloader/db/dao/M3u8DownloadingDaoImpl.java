/*
 * Stores and reads downloading tasks through Room. The constructor builds one adapter each for
 * insert, delete and update, and each write method hands its entity to one of them. getAll and
 * findByTaskId both pass a prepared statement to the private query helper. That helper maps every
 * cursor row to a new M3u8DownloadingInfo and then frees the cursor and the statement.
 */
package jaygoo.library.m3u8downloader.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

import jaygoo.library.m3u8downloader.db.table.M3u8DownloadingInfo;

/**
 * Data access for t_m3u8_downing. Each write runs in its own transaction, and each read copies all rows into
 * a new list.
 */
public final class M3u8DownloadingDaoImpl implements M3u8DownloadingDao {
  public final RoomDatabase __database;

  public final EntityInsertionAdapter<M3u8DownloadingInfo> __insertionAdapterOfM3u8DownloadingInfo;

  public final EntityDeletionOrUpdateAdapter<M3u8DownloadingInfo> __deletionAdapterOfM3u8DownloadingInfo;

  public final EntityDeletionOrUpdateAdapter<M3u8DownloadingInfo> __updateAdapterOfM3u8DownloadingInfo;

  public M3u8DownloadingDaoImpl(RoomDatabase __db) {
    this.__database = __db;
    // Each adapter is built once here and reused by every call of its write method.
    this.__insertionAdapterOfM3u8DownloadingInfo = new M3u8DownloadingInsertAdapter(this, __db);
    this.__deletionAdapterOfM3u8DownloadingInfo = new M3u8DownloadingDeleteAdapter(this, __db);
    this.__updateAdapterOfM3u8DownloadingInfo = new M3u8DownloadingUpdateAdapter(this, __db);
  }

  @Override
  public void insert(M3u8DownloadingInfo downloadingInfo) {
    // Throws if called inside a suspending (coroutine) transaction, where this blocking call does
    // not belong.
    __database.assertNotSuspendingTransaction();
    // runInTransaction commits when the lambda returns and rolls back if it throws, so a failed
    // insert leaves the table as it was.
    __database.runInTransaction(() -> __insertionAdapterOfM3u8DownloadingInfo.insert(downloadingInfo));
  }

  @Override
  public void delete(M3u8DownloadingInfo downloadingInfo) {
    __database.assertNotSuspendingTransaction();
    // handle returns the number of rows affected, which is dropped here; an info that has no
    // matching row deletes nothing.
    __database.runInTransaction(() -> __deletionAdapterOfM3u8DownloadingInfo.handle(downloadingInfo));
  }

  @Override
  public void update(M3u8DownloadingInfo downloadingInfo) {
    __database.assertNotSuspendingTransaction();
    // As with delete, an info with no matching row changes nothing, and the affected-row count is
    // not passed on.
    __database.runInTransaction(() -> __updateAdapterOfM3u8DownloadingInfo.handle(downloadingInfo));
  }

  @Override
  public List<M3u8DownloadingInfo> getAll() {
    // SQLite table names ignore case, so T_M3U8_DOWNING is the same table as t_m3u8_downing; the 0
    // means no bind arguments.
    return query(RoomSQLiteQuery.acquire("SELECT * FROM T_M3U8_DOWNING", 0));
  }

  @Override
  public List<M3u8DownloadingInfo> findByTaskId(String taskId) {
    // acquire takes a pooled statement sized for one argument; query releases it back to the pool
    // when done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM T_M3U8_DOWNING WHERE task_id=? ", 1);
    // A null taskId binds NULL, which matches no row.
    if (taskId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, taskId);
    }
    return query(_statement);
  }

  private List<M3u8DownloadingInfo> query(RoomSQLiteQuery _statement) {
    __database.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory first, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      // Column indexes are looked up once by name before any row is read; a missing column throws
      // at this point.
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
      final int _cursorIndexOfTaskPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "task_poster");
      final int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "task_state");
      final int _cursorIndexOfTaskSize = CursorUtil.getColumnIndexOrThrow(_cursor, "task_size");
      final int _cursorIndexOfTaskData = CursorUtil.getColumnIndexOrThrow(_cursor, "task_data");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Presized to the row count; when no row matches, the result is an empty list, never null.
      final List<M3u8DownloadingInfo> _result = new ArrayList<M3u8DownloadingInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final M3u8DownloadingInfo _item = new M3u8DownloadingInfo();
        _item.setTaskId(_cursor.getString(_cursorIndexOfTaskId));
        _item.setTaskName(_cursor.getString(_cursorIndexOfTaskName));
        _item.setTaskPoster(_cursor.getString(_cursorIndexOfTaskPoster));
        _item.setTaskState(_cursor.getInt(_cursorIndexOfTaskState));
        _item.setTaskSize(_cursor.getLong(_cursorIndexOfTaskSize));
        _item.setTaskData(_cursor.getString(_cursorIndexOfTaskData));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so neither the cursor nor the pooled statement is left
      // open.
      _cursor.close();
      _statement.release();
    }
  }
}
