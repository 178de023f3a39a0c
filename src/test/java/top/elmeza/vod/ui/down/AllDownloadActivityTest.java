/*
 * Exercises the download list screen in two ways: with real downloads from the server's /media/
 * path, and with tasks written straight into the task database as an earlier run leaves them. The
 * screen's pager holds a downloading list on page 0 and a completed list on page 1. Tests start
 * tasks through TaskManager or record(), then poll with until(), which runs the main looper and
 * its clock, until row state texts or list sizes match. All Room work goes through one worker
 * thread. Each database() call opens a new connection to the same file, and the caller must close
 * it.
 */
package top.elmeza.vod.ui.down;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lxj.xpopup.impl.ConfirmPopupView;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.download.TaskManager;
import app.download.task.M3u8Task;
import app.download.ui.pager.DownloadPagerAdapter;
import app.download.utils.FileUtils;
import jaygoo.library.m3u8downloader.db.M3U8dbManager;
import jaygoo.library.m3u8downloader.db.table.M3u8DoneInfo;
import jaygoo.library.m3u8downloader.db.table.M3u8DownloadingInfo;
import top.elmeza.vod.AppTestBase;
import top.elmeza.vod.R;
import top.elmeza.vod.ui.home.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AllDownloadActivityTest extends AppTestBase {

    /**
     * A single thread serves every Room call, so database work runs in submission order and off
     * the thread the test and main looper run on.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private static String media(String name) {
        // The task key and folder are derived from this full URL by FileUtils, so the same media
        // name always maps to the same task folder.
        return server.url() + "/media/" + name;
    }

    /** Opens the screen as the user page does, from the main screen. */
    private static AllDownloadActivity open() {
        // Going through MainActivity and the companion start method gives the intent the app
        // itself builds, extras included.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        AllDownloadActivity.Companion.start(main);
        return Robolectric.buildActivity(AllDownloadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Runs the main looper, its clock too (rows are laid out on frames), until the condition holds. */
    private static void until(BooleanSupplier condition) {
        await(() -> {
            // Advancing the clock by 50 ms on each round also runs frame callbacks and delayed
            // posts, which plain idling leaves pending; rows are only bound after those run.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** The list of page 0 (downloading) or 1 (completed). */
    private static RecyclerView page(AllDownloadActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.tab_vp);
        // requireView throws if the page's fragment has no view yet, so this is only called after
        // open has set the activity up.
        return ((DownloadPagerAdapter) pager.getAdapter()).getItem(index).requireView().findViewById(R.id.rv_download);
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out yet; the
        // null results let until() keep polling instead of failing.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String state(RecyclerView list, int position) {
        View row = row(list, position);
        return row == null ? null : ((TextView) row.findViewById(R.id.state_tv)).getText().toString();
    }

    /**
     * Looks for the confirm popup among the content frame's children and clicks its confirm
     * button; the test fails when no popup is there.
     */
    private static void confirm(AllDownloadActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ConfirmPopupView) {
                ((ConfirmPopupView) content.getChildAt(i)).confirmView.performClick();
                return;
            }
        }
        fail("no confirm popup");
    }

    /** Runs database work off the main thread, as Room wants. */
    private static <T> T onWorker(Callable<T> work) {
        try {
            // get() blocks until the work ends; any throwable from inside, a failed assertion
            // included, comes back wrapped and is rethrown as an AssertionError so the test fails.
            return WORKER.submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static M3U8dbManager database() {
        // Uses the same file name as the download code, so rows written here are the ones the
        // screen reads.
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), M3U8dbManager.class, "m3u8_tasks.db").build();
    }

    /**
     * Leaves a task as an earlier run does: a row of t_m3u8_downing, or with done a row of t_m3u8_done, and a
     * file in the task's folder, which it answers.
     */
    private static File record(String url, boolean done) throws Exception {
        // The key and folder come from FileUtils exactly as the download code computes them, so
        // the screen can match the recorded row to the file for the same URL.
        String key = FileUtils.getTaskKey(url);
        File dir = FileUtils.getTaskDir(key);
        // mkdirs returns false when the folder already exists, so a folder left over for the same
        // URL fails here instead of mixing old files in.
        assertTrue(dir.mkdirs() && new File(dir, "0.ts").createNewFile());
        M3U8dbManager db = database();
        onWorker(() -> {
            if (done) {
                M3u8DoneInfo row = new M3u8DoneInfo();
                row.setTaskId(key);
                // A completed row keeps its model as JSON in taskData, including the folder path;
                // a downloading row keeps an M3u8Task serialized the same way.
                row.setTaskData(new Gson().toJson(new app.download.db.model.M3u8DoneInfo(url, dir.getPath(), "演示", null)));
                db.doneDao().insert(row);
            } else {
                M3u8DownloadingInfo row = new M3u8DownloadingInfo();
                row.setTaskId(key);
                row.setTaskData(new Gson().toJson(new M3u8Task(url, key, "演示", null)));
                db.downloadingDao().insert(row);
            }
            // The connection is closed on the worker before the screen opens its own.
            db.close();
            return null;
        });
        return dir;
    }

    private static byte[] shipped(String name) throws Exception {
        // The packaged copy of a media file, against which the downloaded bytes are compared.
        return AllDownloadActivityTest.class.getResourceAsStream("/standin/media/" + name).readAllBytes();
    }

    @Test
    public void aPlaylistAndAFileDownloadAndShowOnTheCompletedPage() throws Exception {
        AllDownloadActivity activity = open();
        TaskManager.startDownload(activity, media("demo.m3u8"), "演示\t第1集", null);
        TaskManager.startDownload(activity, media("demo.mp4"), "演示\t第2集", null);
        RecyclerView done = page(activity, 1);
        // Both tasks are finished once the completed list's second row shows the done text and the
        // downloading list is empty.
        until(() -> "已完成".equals(state(done, 1)) && page(activity, 0).getAdapter().getItemCount() == 0);
        assertEquals(2, done.getAdapter().getItemCount());

        File playlist = FileUtils.getTaskDir(FileUtils.getTaskKey(media("demo.m3u8")));
        // The playlist task saves each segment as a numbered .ts file and writes a local
        // index.m3u8 that names those files and ends with the end tag.
        assertArrayEquals(shipped("demo2.ts"), Files.readAllBytes(new File(playlist, "2.ts").toPath()));
        String local = new String(Files.readAllBytes(new File(playlist, "index.m3u8").toPath()));
        assertTrue(local, local.contains("#EXTINF:1.000000,\n0.ts\n") && local.endsWith("2.ts\n#EXT-X-ENDLIST\n"));
        File file = FileUtils.getTaskDir(FileUtils.getTaskKey(media("demo.mp4")));
        // A plain file download is saved as video.mp4 in its own task folder.
        assertArrayEquals(shipped("demo.mp4"), Files.readAllBytes(new File(file, "video.mp4").toPath()));
    }

    @Test
    public void aMissingFileShowsTheErrorOnItsRow() {
        AllDownloadActivity activity = open();
        TaskManager.startDownload(activity, media("missing.mp4"), "演示", null);
        RecyclerView downloading = page(activity, 0);
        // A file the server lacks leaves its task on the downloading page with the error text on
        // its row.
        until(() -> "下载出错，请重试".equals(state(downloading, 0)));
    }

    @Test
    public void aTaskRecordedByAnEarlierRunComesBackPausedAndATapRestartsIt() throws Exception {
        record(media("demo.m3u8"), false);
        AllDownloadActivity activity = open();
        RecyclerView downloading = page(activity, 0);
        // A task recorded in the downloading table comes back paused rather than running.
        until(() -> "已暂停".equals(state(downloading, 0)));
        row(downloading, 0).performClick();
        // The state text changes at once on the tap, before any answer from the server.
        assertEquals("连接中...", state(downloading, 0));
        until(() -> page(activity, 1).getAdapter().getItemCount() == 1 && downloading.getAdapter().getItemCount() == 0);
    }

    @Test
    public void deletingADownloadingTaskDropsItsRowRecordAndFiles() throws Exception {
        File dir = record(media("demo.m3u8"), false);
        AllDownloadActivity activity = open();
        RecyclerView downloading = page(activity, 0);
        until(() -> row(downloading, 0) != null);
        row(downloading, 0).performLongClick();
        confirm(activity);
        // The deletion finishes after the confirm click, so the toast is polled.
        until(() -> "任务和本地文件已删除".equals(toast()));
        assertEquals(0, downloading.getAdapter().getItemCount());
        assertFalse(dir.exists());
        M3U8dbManager db = database();
        // The database row is removed after the list row, so the query is repeated until it comes
        // back empty.
        until(() -> onWorker(() -> db.downloadingDao().getAll()).isEmpty());
        db.close();
    }

    @Test
    public void completedDownloadsAreDeletedByALongPressAndCleared() throws Exception {
        File mp4 = record(media("demo.mp4"), true);
        File playlist = record(media("demo.m3u8"), true);
        AllDownloadActivity activity = open();
        RecyclerView done = page(activity, 1);
        // Waiting for the second row's state makes sure both completed rows are bound before the
        // first one is long-pressed.
        until(() -> "已完成".equals(state(done, 1)));
        row(done, 0).performLongClick();
        confirm(activity);
        until(() -> done.getAdapter().getItemCount() == 1);
        // The first completed row is the mp4 task; deleting it removes its folder too.
        assertFalse(mp4.exists());

        ((View) done.getParent()).findViewById(R.id.tv_clear).performClick();
        until(() -> done.getAdapter().getItemCount() == 0 && !playlist.exists());
        M3U8dbManager db = database();
        assertTrue(onWorker(() -> db.doneDao().getAll()).isEmpty());
        db.close();
    }

    @Test
    public void theTaskDatabaseKeepsItsRowsAcrossReopening() {
        // Exercises both DAOs directly: insert, then close, then reopen, then find by id, update,
        // delete and check an unknown id.
        M3U8dbManager db = database();
        onWorker(() -> {
            M3u8DownloadingInfo downloading = new M3u8DownloadingInfo();
            downloading.setTaskId("k");
            downloading.setTaskState(2);
            downloading.setTaskSize(5);
            db.downloadingDao().insert(downloading);
            M3u8DoneInfo done = new M3u8DoneInfo();
            done.setTaskId("k");
            done.setTaskName("演示");
            db.doneDao().insert(done);
            db.close();
            return null;
        });
        M3U8dbManager reopened = database();
        onWorker(() -> {
            // findByTaskId returns a list; for an id with no row it is empty, as the last check
            // shows.
            M3u8DownloadingInfo downloading = reopened.downloadingDao().findByTaskId("k").get(0);
            assertEquals(5, downloading.getTaskSize());
            downloading.setTaskState(0);
            reopened.downloadingDao().update(downloading);
            assertEquals(0, reopened.downloadingDao().getAll().get(0).getTaskState());
            reopened.downloadingDao().delete(downloading);
            assertTrue(reopened.downloadingDao().getAll().isEmpty());
            assertEquals("演示", reopened.doneDao().findByTaskId("k").get(0).getTaskName());
            assertTrue(reopened.doneDao().findByTaskId("other").isEmpty());
            reopened.close();
            return null;
        });
    }
}
