/*
 * Robolectric tests for the older play screen (PlayActivity) and the screens around it: the DLNA
 * cast screen, the store player and the cast placeholder, all run against the test server that
 * AppTestBase provides. Most tests first trigger a start, such as PlayActivity.start or a cast
 * choice, and then call next, which builds the activity from the intent that start recorded. open
 * adds the wait for the screen's two data rows, the info row and the recommendation row, so later
 * lookups by adapter position find them. row lays a list out before asking for a holder, and text
 * and recommended turn views and beans into strings that the tests can compare.
 */
package top.elmeza.vod.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.stream.Collectors;

import cn.mahua.av.play.AvVideoView;
import dlna.MediaRenderer;
import top.elmeza.vod.AppTestBase;
import top.elmeza.vod.R;
import top.elmeza.vod.bean.RecommendBean;
import top.elmeza.vod.bean.VodBean;

/** The old play screen (opened by the lists' starter), its cast screen, the store player and the cast placeholder. */
@RunWith(RobolectricTestRunner.class)
public class OldPlayTest extends AppTestBase {

    /**
     * Takes the intent that Robolectric's application shadow recorded most recently and builds
     * that screen from it, taking the screen through setup (create, start, resume) and then making
     * its window visible. Callers must have triggered a start just before; each call consumes one
     * recorded intent.
     */
    private static <T extends android.app.Activity> T next(Class<T> screen) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(screen, started).setup().visible().get();
    }

    /** Video 1 (长街追击: 动作 film with 李明) as the lists open it, its detail and recommendations in. */
    private static PlayActivity open() {
        // The start goes through the application, so the intent is read from the application
        // shadow rather than from an activity shadow.
        PlayActivity.start(1);
        PlayActivity activity = next(PlayActivity.class);
        // Two entries means the detail and the recommendations have both arrived: index 0 is the
        // info row and index 1 is the RecommendBean that recommended reads.
        await(() -> PlayActivity.getDataList(activity).size() == 2);
        return activity;
    }

    /**
     * RecyclerView creates view holders only during layout, so the list is given an exact
     * 1000x1000 box first. A position that does not fit in that box has no holder, and the
     * itemView lookup would fail.
     */
    private static View row(RecyclerView list, int position) {
        int size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Joins the names of the recommended videos with single spaces, giving for example "长街追击 边境快线"
     * for two videos.
     */
    private static String recommended(PlayActivity activity) {
        RecommendBean row = (RecommendBean) PlayActivity.getDataList(activity).get(1);
        return row.getVodList().stream().map(VodBean::getName).collect(Collectors.joining(" "));
    }

    @Test
    public void theDetailFillsTheListTitlesThePageAndPlaysTheFirstEpisode() {
        PlayActivity activity = open();
        assertEquals("长街追击", PlayActivity.getToolbar(activity).getTitle().toString());
        // The first episode's address is loaded as soon as the detail arrives, and it is passed
        // with no request headers.
        assertTrue(activity.videoView.getUrl().endsWith("/media/ep1.mp4"));
        assertNull(activity.videoView.getHeaders());

        // The reload shows the loading bar at once. The wait then requires both the hidden bar and
        // a list rebuilt to its two rows.
        activity.findViewById(R.id.tv_play_here).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pb_loading).getVisibility());
        await(() -> activity.findViewById(R.id.pb_loading).getVisibility() == View.GONE
                && PlayActivity.getDataList(activity).size() == 2);

        // The second reload runs through the base class's unreachable helper. The wait after it
        // checks that the loading bar is hidden again when the request fails, not only when it
        // succeeds.
        unreachable(() -> activity.findViewById(R.id.tv_play_here).performClick()); // a failed load ends too
        await(() -> activity.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
    }

    @Test
    public void theInfoRowSwitchesSourcesAndOpensTheSummary() {
        PlayActivity activity = open();
        // Row 0 is the info row, which holds the counters, the source tabs and the episode list.
        View info = row(activity.recyclerView, 0);
        assertEquals("播放 980次", text(info, R.id.item_tv_playinfo_hits));
        assertEquals("8.1分", text(info, R.id.item_tv_playinfo_score));
        assertEquals("电影", text(info, R.id.item_svv_playinfo));
        TabLayout sources = info.findViewById(R.id.tlPlaySource);
        // Video 1 has three play sources. Source 0 lists five episodes, and selecting tab 1 swaps
        // the same episode list to that source's two episodes.
        assertEquals(3, sources.getTabCount());
        RecyclerView episodes = info.findViewById(R.id.rvLastest);
        assertEquals("1", text(row(episodes, 0), R.id.tv));
        assertEquals(5, episodes.getAdapter().getItemCount());
        sources.getTabAt(1).select();
        assertEquals(2, episodes.getAdapter().getItemCount());

        // Opening the intro swaps the list for the summary panel, and closing the panel brings the
        // list back.
        info.findViewById(R.id.item_tv_playinfo_intro).performClick();
        assertEquals(View.VISIBLE, activity.scSummary.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertEquals("一场穿过老城的追击。", text(activity.scSummary, R.id.tv_summary));
        activity.findViewById(R.id.tv_summary_close).performClick();
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
    }

    @Test
    public void theRecommendationTabsListSameClassThenSameActor() {
        PlayActivity activity = open();
        // The same-class tab is the default, and its results include the video itself.
        assertEquals("长街追击 边境快线", recommended(activity));
        View row = row(activity.recyclerView, 1);
        // The selected tab's text uses colorPrimary, which is how the test tells which tab is
        // active.
        int primary = ContextCompat.getColor(activity, R.color.colorPrimary);
        assertEquals(primary, ((TextView) row.findViewById(R.id.tvSameType)).getCurrentTextColor());

        row.findViewById(R.id.tvSameActor).performClick();
        // The wait checks both the row count and a name that only the same-actor results contain,
        // so it cannot pass on the old list. The row is laid out again because the rebuilt list
        // binds a new holder.
        await(() -> PlayActivity.getDataList(activity).size() == 2 && recommended(activity).contains("笑到最后"));
        assertEquals("长街追击 笑到最后 双人晚餐", recommended(activity));
        assertEquals(primary, ((TextView) row(activity.recyclerView, 1).findViewById(R.id.tvSameActor)).getCurrentTextColor());
    }

    @Test
    public void theCastChoiceCastsTheEpisodeWhoseControlsFollowTheRenderer() {
        PlayActivity activity = open();
        activity.findViewById(R.id.tv_cast).performClick();
        // The cast button opens a chooser dialog, and its DLNA option starts CastScreenActivity2
        // with the current episode.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cast_dlna).performClick();
        CastScreenActivity2 cast = next(CastScreenActivity2.class);
        await(() -> text(cast.getWindow().getDecorView(), R.id.tvMsg).equals("正在投屏中...."));
        assertEquals("长街追击 第1集", text(cast.getWindow().getDecorView(), R.id.tvTitle));
        View play = cast.findViewById(R.id.ivAvPlay);
        // The play control is selected while the renderer plays. Each click toggles playback, and
        // the wait follows the renderer's state rather than the click itself.
        assertTrue(play.isSelected());

        play.performClick();
        await(() -> !play.isSelected());
        assertEquals("已暂停播放....", text(cast.getWindow().getDecorView(), R.id.tvMsg));
        play.performClick();
        await(play::isSelected);
        cast.findViewById(R.id.tv_exit).performClick();
        // Exiting stops the first renderer that MediaRenderer.search returns and finishes the
        // screen.
        assertEquals(MediaRenderer.STOPPED, MediaRenderer.search().get(0).getState());
        assertTrue(cast.isFinishing());
    }

    @Test
    public void anEpisodeTheRendererCannotFetchFailsAndTheControlsWait() {
        // as NewPlayActivity.openMiracast opens it, with the address it had resolved
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CastScreenActivity2.class)
                .putExtra(PlayActivity.EXTRA_VOD_ID, 1).putExtra("playSourceIndex", 0).putExtra("urlIndex", 4)
                .putExtra("url", System.getProperty("vod.server") + "/media/gone.mp4");
        // The intent asks for episode index 4 at an address the server does not serve. The screen
        // is only set up, not made visible, which is enough for the status text and the toast to
        // appear.
        CastScreenActivity2 cast = Robolectric.buildActivity(CastScreenActivity2.class, intent).setup().get();
        await(() -> text(cast.getWindow().getDecorView(), R.id.tvMsg).equals("获取资源失败,请换来源或者联系客服解决！"));
        // Until a load has succeeded, the play control only shows a wait toast and does not
        // control the renderer.
        cast.findViewById(R.id.ivAvPlay).performClick();
        assertEquals("还未加载完成，请稍等", toast());
    }

    @Test
    public void theStorePlayerGoesFullScreenAndItsBackIconsClose() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StorePlayActivity.class)
                .putExtra("url", System.getProperty("vod.server") + "/media/ep1.mp4");
        StorePlayActivity store = Robolectric.buildActivity(StorePlayActivity.class, intent).setup().get();
        AvVideoView video = store.findViewById(R.id.videoView);
        // Going full screen hides the title bar and asks for landscape, and leaving full screen
        // shows the title again.
        video.startFullScreen();
        assertEquals(View.GONE, store.findViewById(R.id.tvTitle).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, store.getRequestedOrientation());
        video.stopFullScreen();
        assertEquals(View.VISIBLE, store.findViewById(R.id.tvTitle).getVisibility());
        // The back icon shown outside full screen finishes the screen.
        store.findViewById(R.id.iv_av_back1).performClick();
        assertTrue(store.isFinishing());
    }

    @Test
    public void theCastPlaceholderHidesTheStatusBar() {
        CastScreenActivity screen = Robolectric.buildActivity(CastScreenActivity.class).setup().get();
        // The flag is tested by masking, because the window's flags also carry bits unrelated to
        // full screen.
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }
}
