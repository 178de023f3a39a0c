/*
 * Carries out the M3u8DoneDao operations on t_m3u8_done. Writes hand the entity to one of three
 * statement adapters, built in the constructor against the same database, and each write runs
 * inside its own transaction. Reads bind the query, walk the cursor and copy each row into a new
 * M3u8DoneInfo. Every method first asserts that it is not inside a suspending transaction, and
 * every read frees its cursor and pooled statement in a finally block.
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

import jaygoo.library.m3u8downloader.db.table.M3u8DoneInfo;

public final class M3u8DoneDaoImpl implements M3u8DoneDao {
  /**
   * Database whose transactions and queries every method below uses; the three adapters are bound
   * to the same instance.
   */
  public final RoomDatabase __database;

  public final EntityInsertionAdapter<M3u8DoneInfo> __insertionAdapterOfM3u8DoneInfo;

  public final EntityDeletionOrUpdateAdapter<M3u8DoneInfo> __deletionAdapterOfM3u8DoneInfo;

  public final EntityDeletionOrUpdateAdapter<M3u8DoneInfo> __updateAdapterOfM3u8DoneInfo;

  public M3u8DoneDaoImpl(RoomDatabase __db) {
    this.__database = __db;
    this.__insertionAdapterOfM3u8DoneInfo = new M3u8DoneInsertAdapter(this, __db);
    this.__deletionAdapterOfM3u8DoneInfo = new M3u8DoneDeleteAdapter(this, __db);
    this.__updateAdapterOfM3u8DoneInfo = new M3u8DoneUpdateAdapter(this, __db);
  }

  @Override
  public void update(M3u8DoneInfo doneInfo) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    // setTransactionSuccessful is reached only if handle returns normally; if it throws,
    // endTransaction in finally rolls the change back and the exception propagates.
    try {
      // handle binds the entity and runs the UPDATE by id; its count of changed rows is discarded,
      // so an entity whose id matches no row changes nothing and raises no error.
      __updateAdapterOfM3u8DoneInfo.handle(doneInfo);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public void insert(M3u8DoneInfo doneInfo) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      // With id 0 SQLite picks the new id, but this method does not write that id back into
      // doneInfo, so the object still holds 0 afterwards.
      __insertionAdapterOfM3u8DoneInfo.insert(doneInfo);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public void delete(M3u8DoneInfo doneInfo) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      // Deletes by id alone; the other fields of doneInfo are ignored, and an id with no row is a
      // silent no-op.
      __deletionAdapterOfM3u8DoneInfo.handle(doneInfo);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public List<M3u8DoneInfo> getAll() {
    final String _sql = "SELECT * FROM T_M3U8_DONE";
    // The pooled statement is sized for zero arguments and must be released, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      // Column positions are looked up by name once, so the column order of SELECT * does not
      // matter; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfTaskData = CursorUtil.getColumnIndexOrThrow(_cursor, "task_data");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
      final int _cursorIndexOfTaskPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "task_poster");
      // The list is presized to the row count; an empty table yields an empty list, never null.
      final List<M3u8DoneInfo> _result = new ArrayList<M3u8DoneInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final M3u8DoneInfo _item;
        _item = new M3u8DoneInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTaskId;
        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final String _tmpTaskData;
        _tmpTaskData = _cursor.getString(_cursorIndexOfTaskData);
        _item.setTaskData(_tmpTaskData);
        final String _tmpTaskName;
        _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        _item.setTaskName(_tmpTaskName);
        final String _tmpTaskPoster;
        _tmpTaskPoster = _cursor.getString(_cursorIndexOfTaskPoster);
        _item.setTaskPoster(_tmpTaskPoster);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both even when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<M3u8DoneInfo> findByTaskId(String taskId) {
    final String _sql = "SELECT * FROM T_M3U8_DONE WHERE task_id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null taskId binds SQL NULL, and task_id = NULL is never true in SQL, so findByTaskId(null)
    // returns an empty list even when rows have a NULL task_id.
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfTaskData = CursorUtil.getColumnIndexOrThrow(_cursor, "task_data");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
      final int _cursorIndexOfTaskPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "task_poster");
      // Row mapping is identical to getAll, so a change to the entity's columns has to be made in
      // both loops.
      final List<M3u8DoneInfo> _result = new ArrayList<M3u8DoneInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final M3u8DoneInfo _item;
        _item = new M3u8DoneInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTaskId;
        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final String _tmpTaskData;
        _tmpTaskData = _cursor.getString(_cursorIndexOfTaskData);
        _item.setTaskData(_tmpTaskData);
        final String _tmpTaskName;
        _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        _item.setTaskName(_tmpTaskName);
        final String _tmpTaskPoster;
        _tmpTaskPoster = _cursor.getString(_cursorIndexOfTaskPoster);
        _item.setTaskPoster(_tmpTaskPoster);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
