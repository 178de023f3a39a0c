/*
 * Wires the task database into Room. createOpenHelper wraps M3u8DbOpenHelper in a RoomOpenHelper,
 * and the invalidation tracker watches both task tables. clearAllTables empties both tables inside
 * one transaction. Each DAO is made on first request and cached in a volatile field. The static
 * package-level methods expose Room's protected callback list, the mDatabase field and tracker
 * setup to other classes in this package.
 */
package jaygoo.library.m3u8downloader.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;

import jaygoo.library.m3u8downloader.db.dao.M3u8DoneDao;
import jaygoo.library.m3u8downloader.db.dao.M3u8DoneDaoImpl;
import jaygoo.library.m3u8downloader.db.dao.M3u8DownloadingDao;
import jaygoo.library.m3u8downloader.db.dao.M3u8DownloadingDaoImpl;

/**
 * Room's implementation of the task database (version 1); M3u8DbOpenHelper creates and checks its tables.
 */
public final class M3U8dbManager_Impl extends M3U8dbManager {
  private volatile M3u8DoneDao _m3u8DoneDao;

  private volatile M3u8DownloadingDao _m3u8DownloadingDao;

  /**
   * These nine accessors all return the same protected mCallbacks list; being static and
   * package-visible, they let other classes here reach callbacks that only a subclass can read.
   */
  static List<? extends RoomDatabase.Callback> callbacksForDrop(M3U8dbManager_Impl db) {
    return db.mCallbacks;
  }

  static List<? extends RoomDatabase.Callback> callbacksForDropCount(M3U8dbManager_Impl db) {
    return db.mCallbacks;
  }

  static List<? extends RoomDatabase.Callback> callbacksForDropNotify(M3U8dbManager_Impl db) {
    return db.mCallbacks;
  }

  static List<? extends RoomDatabase.Callback> callbacksForCreate(M3U8dbManager_Impl db) {
    return db.mCallbacks;
  }

  static List<? extends RoomDatabase.Callback> callbacksForCreateCount(M3U8dbManager_Impl db) {
    return db.mCallbacks;
  }

  static List<? extends RoomDatabase.Callback> callbacksForCreateNotify(M3U8dbManager_Impl db) {
    return db.mCallbacks;
  }

  static List<? extends RoomDatabase.Callback> callbacksForOpen(M3U8dbManager_Impl db) {
    return db.mCallbacks;
  }

  static List<? extends RoomDatabase.Callback> callbacksForOpenCount(M3U8dbManager_Impl db) {
    return db.mCallbacks;
  }

  static List<? extends RoomDatabase.Callback> callbacksForOpenNotify(M3U8dbManager_Impl db) {
    return db.mCallbacks;
  }

  /**
   * Sets Room's protected mDatabase field to the database that was just opened.
   */
  static void setOpenedDatabase(M3U8dbManager_Impl db, SupportSQLiteDatabase database) {
    db.mDatabase = database;
  }

  /**
   * Starts the invalidation tracker on the opened database, so writes to t_m3u8_downing and
   * t_m3u8_done reach table observers.
   */
  static void initOpenedDatabase(M3U8dbManager_Impl db, SupportSQLiteDatabase database) {
    db.internalInitInvalidationTracker(database);
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The identity hash is the one M3u8DbOpenHelper writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration,
            new M3u8DbOpenHelper(this, 1), "6efba183a96e8dd8f570a269c272a058");
    // The factory from Room's configuration builds the SQLite helper under the configured file
    // name, and the RoomOpenHelper above receives its create and open calls.
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
            .builder(configuration.context).name(configuration.name).callback(_openCallback).build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, meaning no shadow tables and no views; the two trailing names are the
    // tables whose writes are tracked.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "t_m3u8_downing", "t_m3u8_done");
  }

  @Override
  public void clearAllTables() {
    // Unless the configuration allows main-thread queries, this throws when called on the main
    // thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `t_m3u8_downing`");
      _db.execSQL("DELETE FROM `t_m3u8_done`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; an exception from either
      // DELETE skips that call and rolls back.
      super.endTransaction();
    }
  }

  @Override
  public M3u8DoneDao doneDao() {
    // Built on first request and cached, so later calls return the same DAO.
    if (_m3u8DoneDao == null) {
      _m3u8DoneDao = new M3u8DoneDaoImpl(this);
    }
    return _m3u8DoneDao;
  }

  @Override
  public M3u8DownloadingDao downloadingDao() {
    if (_m3u8DownloadingDao == null) {
      _m3u8DownloadingDao = new M3u8DownloadingDaoImpl(this);
    }
    return _m3u8DownloadingDao;
  }
}
