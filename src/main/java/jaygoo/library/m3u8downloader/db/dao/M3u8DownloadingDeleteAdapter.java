/*
 * Supplies the DELETE for a download in progress: it removes the t_m3u8_downing row whose id
 * equals the entity's id.
 */
package jaygoo.library.m3u8downloader.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jaygoo.library.m3u8downloader.db.table.M3u8DownloadingInfo;

public class M3u8DownloadingDeleteAdapter extends EntityDeletionOrUpdateAdapter<M3u8DownloadingInfo> {
  public final M3u8DownloadingDaoImpl __DaoImpl;

  public M3u8DownloadingDeleteAdapter(M3u8DownloadingDaoImpl __DaoImpl, RoomDatabase database) {
    super(database);
    this.__DaoImpl = __DaoImpl;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `t_m3u8_downing` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, M3u8DownloadingInfo value) {
    // Only id is bound, so task state, size and the other fields do not affect which row is
    // removed.
    stmt.bindLong(1, value.getId());
  }
}
