/*
 * Defines the schema of the download database and the hooks the opening machinery calls on it.
 * createAllTables builds the in-progress table t_m3u8_downing and the finished table t_m3u8_done,
 * each with an index on task_id, plus the master row. onValidateSchema rebuilds the same layout as
 * TableInfo objects and compares it with what is on disk. dropAllTables, onCreate and onOpen pass
 * their SupportSQLiteDatabase to the callbacks reached through the M3U8dbManager_Impl held in
 * database. The SQL in createAllTables and the column descriptions in onValidateSchema must change
 * together, or validation reports a mismatch on the next open.
 */
package jaygoo.library.m3u8downloader.db;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class M3u8DbOpenHelper extends RoomOpenHelper.Delegate {
  /**
   * Manager instance handed to every static M3U8dbManager_Impl accessor below; it is fixed at
   * construction.
   */
  public final M3U8dbManager_Impl database;

  public M3u8DbOpenHelper(M3U8dbManager_Impl db, int version) {
    super(version);
    this.database = db;
  }

  @Override
  public void createAllTables(SupportSQLiteDatabase _db) {
    // IF NOT EXISTS lets this run against a file that already has the table without failing;
    // task_state and task_size are NOT NULL, and id is assigned by AUTOINCREMENT when a row is
    // inserted with a NULL id.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `t_m3u8_downing` (`task_id` TEXT, `task_name` TEXT, `task_poster` TEXT, `task_state` INTEGER NOT NULL, `task_size` INTEGER NOT NULL, `task_data` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // The index is not UNIQUE, so several rows may share a task_id, which is why the finders
    // return lists.
    _db.execSQL("CREATE INDEX IF NOT EXISTS `index_t_m3u8_downing_task_id` ON `t_m3u8_downing` (`task_id`)");
    _db.execSQL("CREATE TABLE IF NOT EXISTS `t_m3u8_done` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` TEXT, `task_data` TEXT, `task_name` TEXT, `task_poster` TEXT)");
    _db.execSQL("CREATE INDEX IF NOT EXISTS `index_t_m3u8_done_task_id` ON `t_m3u8_done` (`task_id`)");
    // room_master_table holds one row whose identity_hash records the schema this code expects;
    // INSERT OR REPLACE keeps it a single row when createAllTables runs again.
    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6efba183a96e8dd8f570a269c272a058')");
  }

  @Override
  public void dropAllTables(SupportSQLiteDatabase _db) {
    // Only the two data tables are dropped; SQLite removes their task_id indexes with them, and
    // room_master_table is left in place.
    _db.execSQL("DROP TABLE IF EXISTS `t_m3u8_downing`");
    _db.execSQL("DROP TABLE IF EXISTS `t_m3u8_done`");
    // Let registered callbacks know about the destructive migration
    if (M3U8dbManager_Impl.callbacksForDrop(database) != null) {
      int _size = M3U8dbManager_Impl.callbacksForDropCount(database).size();
      // Callbacks are notified in list order, after both tables are gone, so they see the emptied
      // database.
      for (int _i = 0; _i < _size; _i++) {
        M3U8dbManager_Impl.callbacksForDropNotify(database).get(_i).onDestructiveMigration(_db);
      }
    }
  }

  @Override
  public void onCreate(SupportSQLiteDatabase _db) {
    // Runs each create callback in list order; when the accessor returns null, no callback runs.
    if (M3U8dbManager_Impl.callbacksForCreate(database) != null) {
      int _size = M3U8dbManager_Impl.callbacksForCreateCount(database).size();
      for (int _i = 0; _i < _size; _i++) {
        M3U8dbManager_Impl.callbacksForCreateNotify(database).get(_i).onCreate(_db);
      }
    }
  }

  @Override
  public void onOpen(SupportSQLiteDatabase _db) {
    // The handle is stored and initialised on the manager first, so by the time any open callback
    // runs the manager has already been given this database.
    M3U8dbManager_Impl.setOpenedDatabase(database, _db);
    M3U8dbManager_Impl.initOpenedDatabase(database, _db);
    if (M3U8dbManager_Impl.callbacksForOpen(database) != null) {
      int _size = M3U8dbManager_Impl.callbacksForOpenCount(database).size();
      for (int _i = 0; _i < _size; _i++) {
        M3U8dbManager_Impl.callbacksForOpenNotify(database).get(_i).onOpen(_db);
      }
    }
  }

  @Override
  public void onPreMigrate(SupportSQLiteDatabase _db) {
    // Removes Room's full-text-search sync triggers before any migration step runs.
    DBUtil.dropFtsSyncTriggers(_db);
  }

  @Override
  public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
    // Each TableInfo.Column gives name, declared type, not-null flag, position in the primary key
    // (1 for id, 0 for the rest), default value (none) and origin; for example task_state is
    // INTEGER and not-null, matching its NOT NULL in createAllTables.
    final HashMap<String, TableInfo.Column> _columnsT_m3u8_downing = new HashMap<String, TableInfo.Column>(7);
    _columnsT_m3u8_downing.put("task_id", new TableInfo.Column("task_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsT_m3u8_downing.put("task_name", new TableInfo.Column("task_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsT_m3u8_downing.put("task_poster", new TableInfo.Column("task_poster", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsT_m3u8_downing.put("task_state", new TableInfo.Column("task_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsT_m3u8_downing.put("task_size", new TableInfo.Column("task_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsT_m3u8_downing.put("task_data", new TableInfo.Column("task_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsT_m3u8_downing.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysT_m3u8_downing = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesT_m3u8_downing = new HashSet<TableInfo.Index>(1);
    _indicesT_m3u8_downing.add(new TableInfo.Index("index_t_m3u8_downing_task_id", false, Arrays.asList("task_id")));
    final TableInfo _infoT_m3u8_downing = new TableInfo("t_m3u8_downing", _columnsT_m3u8_downing, _foreignKeysT_m3u8_downing, _indicesT_m3u8_downing);
    // TableInfo.read describes the table as it exists in the file, and equals compares columns,
    // foreign keys (none here) and indices.
    final TableInfo _existingT_m3u8_downing = TableInfo.read(_db, "t_m3u8_downing");
    // On the first mismatch the method returns at once with the expected and found layouts in the
    // message, so t_m3u8_done is not checked when t_m3u8_downing already differs.
    if (! _infoT_m3u8_downing.equals(_existingT_m3u8_downing)) {
      return new RoomOpenHelper.ValidationResult(false, "t_m3u8_downing(jaygoo.library.m3u8downloader.db.table.M3u8DownloadingInfo).\n"
              + " Expected:\n" + _infoT_m3u8_downing + "\n"
              + " Found:\n" + _existingT_m3u8_downing);
    }
    final HashMap<String, TableInfo.Column> _columnsT_m3u8_done = new HashMap<String, TableInfo.Column>(5);
    _columnsT_m3u8_done.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsT_m3u8_done.put("task_id", new TableInfo.Column("task_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsT_m3u8_done.put("task_data", new TableInfo.Column("task_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsT_m3u8_done.put("task_name", new TableInfo.Column("task_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsT_m3u8_done.put("task_poster", new TableInfo.Column("task_poster", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysT_m3u8_done = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesT_m3u8_done = new HashSet<TableInfo.Index>(1);
    _indicesT_m3u8_done.add(new TableInfo.Index("index_t_m3u8_done_task_id", false, Arrays.asList("task_id")));
    final TableInfo _infoT_m3u8_done = new TableInfo("t_m3u8_done", _columnsT_m3u8_done, _foreignKeysT_m3u8_done, _indicesT_m3u8_done);
    final TableInfo _existingT_m3u8_done = TableInfo.read(_db, "t_m3u8_done");
    if (! _infoT_m3u8_done.equals(_existingT_m3u8_done)) {
      return new RoomOpenHelper.ValidationResult(false, "t_m3u8_done(jaygoo.library.m3u8downloader.db.table.M3u8DoneInfo).\n"
              + " Expected:\n" + _infoT_m3u8_done + "\n"
              + " Found:\n" + _existingT_m3u8_done);
    }
    // Reached only when both tables match their expected layouts exactly.
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  @Override
  public void onPostMigrate(SupportSQLiteDatabase _db) {
  }
}
