package jaygoo.library.m3u8downloader.db;

import androidx.room.RoomDatabase;

import jaygoo.library.m3u8downloader.db.dao.M3u8DoneDao;
import jaygoo.library.m3u8downloader.db.dao.M3u8DownloadingDao;

/**
 * The task database: t_m3u8_downing (downloading tasks) and t_m3u8_done (completed ones). Room finds its
 * implementation, M3U8dbManager_Impl, by name.
 */
public abstract class M3U8dbManager extends RoomDatabase {
    public abstract M3u8DoneDao doneDao();

    public abstract M3u8DownloadingDao downloadingDao();
}
