/*
 * Tests for VideoDetailFragment, the detail panel under the player in NewPlayActivity, run against
 * the test server from AppTestBase. They reuse open, awaitPlaying, logIn and video from
 * NewPlayActivityTest. The @Before step logs out on the server and clears the local session, so
 * each feature that needs an account first sends the user to LoginActivity. The helpers detail and
 * header wait for the fragment and reach into its header. rows and row lay a list out and read its
 * titles, comments reads the comment adapter's data, and the tests check effects on the server
 * through api or through server.points and server.hits.
 */
package top.elmeza.vod.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static top.elmeza.vod.ui.play.NewPlayActivityTest.awaitPlaying;
import static top.elmeza.vod.ui.play.NewPlayActivityTest.logIn;
import static top.elmeza.vod.ui.play.NewPlayActivityTest.open;
import static top.elmeza.vod.ui.play.NewPlayActivityTest.video;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.api.VodApiService;
import app.download.TaskManager;
import app.download.utils.FileUtils;
import app.vod.core.util.ServiceFactory;
import app.vod.core.util.UserSession;
import top.elmeza.vod.AppTestBase;
import top.elmeza.vod.R;
import top.elmeza.vod.bean.CommentBean;
import top.elmeza.vod.bean.UrlBean;
import top.elmeza.vod.ui.down.AllDownloadActivity;
import top.elmeza.vod.ui.feedback.FeedbackActivity;
import top.elmeza.vod.ui.login.LoginActivity;
import top.elmeza.vod.ui.share.ShareActivity;

/** The detail under the player, as the play screen opens it (catalogue video 5: 双人晚餐, 喜剧, 李明). */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest extends AppTestBase {

    /**
     * This client talks to the same server as the app. The tests use it to reset the login, to
     * post comments in advance and to read collections back.
     */
    private final VodApiService api = ServiceFactory.create(VodApiService.class);

    @Before
    public void loggedOut() {
        // The server logout and the cleared local session are both needed, so that neither side
        // carries a login over from an earlier test.
        api.logout().blockingFirst();
        UserSession.setUserInfo(null);
    }

    static VideoDetailFragment detail(NewPlayActivity a) {
        // The fragment is added to fl_detail asynchronously, so a direct lookup could return null.
        // The helper waits until the fragment is present.
        await(() -> a.getSupportFragmentManager().findFragmentById(R.id.fl_detail) != null);
        return (VideoDetailFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_detail);
    }

    static View header(NewPlayActivity a, int id) {
        return VideoDetailFragment.getDetailView(detail(a)).findViewById(id);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Lays the list out and gives the names its rows show. */
    static String rows(RecyclerView list) {
        // AT_MOST lets the list wrap its content up to 2000px, so a short list lays out all of its
        // rows. Rows without a tv_item_title add nothing, and every other row adds its title and a
        // comma, so two episodes give "第1集,第2集,".
        int size = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST);
        list.measure(size, size);
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_item_title);
            names.append(title == null ? "" : title.getText() + ",");
        }
        return names.toString();
    }

    static View row(RecyclerView list, int position) {
        // The list is laid out first, because a holder exists only for a position that has been
        // laid out.
        rows(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    static List<CommentBean> comments(NewPlayActivity a) {
        // Returns the comment adapter's current data list, which the fragment's requests refill as
        // they complete.
        return VideoDetailFragment.getCommentAdapter(detail(a)).getData();
    }

    static Intent started() {
        // Each call consumes one recorded intent, so consecutive calls see consecutive starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theHeaderShowsTheVideoItsEpisodesPlayWhenPickedAndARelatedVideoOpensItsOwnScreen() {
        NewPlayActivity a = open(5);
        awaitPlaying(a, "/media/ep1.mp4");
        assertEquals("双人晚餐", text(header(a, R.id.tv_detail_title)));
        RecyclerView episodes = (RecyclerView) header(a, R.id.rv_episodes);
        // Source 0 of video 5 has five episodes, listed in order.
        assertEquals("第1集,第2集,第3集,第4集,第5集,", rows(episodes));
        // Picking the second episode switches the player to its m3u8 address and updates the
        // episode label shown on the player.
        row(episodes, 1).performClick();
        awaitPlaying(a, "/media/ep2.m3u8");
        assertEquals("第2集", NewPlayActivityTest.text(a, R.id.tv_av_selected));

        RecyclerView related = (RecyclerView) header(a, R.id.rv_related);
        // Related videos load separately from the header, so the test waits for them.
        await(() -> rows(related).equals("笑到最后,双人晚餐,"));
        row(related, 0).performClick();
        // A related video opens a new play screen for its own id, here 2, and finishes the current
        // one instead of reloading in place.
        assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra(PlayActivity.EXTRA_VOD_ID, 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void anotherPlaySourceTabListsItsEpisodesAndPlaysThroughIt() {
        NewPlayActivity a = open(5);
        awaitPlaying(a, "/media/ep1.mp4");
        // Selecting source tab 1 both relists the episodes (two for this source) and starts
        // playing that source's first episode.
        VideoDetailFragment.getTabLayout(detail(a)).getTabAt(1).select();
        assertEquals("第1集,第2集,", rows((RecyclerView) header(a, R.id.rv_episodes)));
        awaitPlaying(a, "/media/bili.m3u8");
    }

    @Test
    public void collectingNeedsALoginAndTogglesTheFavouriteWhichTheNextVisitShows() {
        NewPlayActivity a = open(5);
        TextView collect = (TextView) header(a, R.id.item_tv_playinfo_collect);
        // While logged out, the click starts the login screen and does not change the favourite.
        collect.performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        logIn();
        collect.performClick();
        await(() -> "已收藏".equals(toast()) && text(collect).equals("已收藏"));
        // The server's collection list is checked directly, so the toggle is confirmed on the
        // server as well as on the label.
        assertEquals(1, api.getCollections("1", "10", "2").blockingFirst().getData().getList().size());
        // A second screen for the same video reads the favourite back from the server and shows
        // the collected label.
        TextView again = (TextView) header(open(5), R.id.item_tv_playinfo_collect);
        await(() -> text(again).equals("已收藏"));

        // Clicking again on the first screen cancels the favourite and empties the server's list.
        collect.performClick();
        await(() -> "取消成功".equals(toast()) && text(collect).equals("收藏"));
        assertTrue(api.getCollections("1", "10", "2").blockingFirst().getData().getList().isEmpty());
    }

    @Test
    public void aCommentNeedsALoginAndTextThenEarnsPointsAndHeadsTheList() {
        NewPlayActivity a = open(2);
        header(a, R.id.tv_detail_comment).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        String name = logIn();
        // A baseline is taken so that the reward is checked as a difference from it.
        int points = server.points(name);
        header(a, R.id.tv_detail_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommentDialog);
        EditText input = dialog.findViewById(R.id.etComment);
        // The counter counts raw characters, spaces included, so two spaces show 2/300. Submitting
        // them is still rejected as empty, and the dialog stays open.
        input.setText("  ");
        assertEquals("2/300", text(dialog.findViewById(R.id.tvCount)));
        dialog.findViewById(R.id.tvOk).performClick();
        assertEquals("评论内容不能为空", toast());
        assertTrue(dialog.isShowing());

        // The comment is stored trimmed, as "好看". The dialog closes at once, and the reward toast
        // and the refreshed list follow asynchronously.
        input.setText(" 好看 ");
        dialog.findViewById(R.id.tvOk).performClick();
        assertFalse(dialog.isShowing());
        await(() -> "评论成功,获得2积分".equals(toast()));
        await(() -> comments(a).size() == 1 && comments(a).get(0).getContent().equals("好看"));
        assertEquals(points + 2, server.points(name));
    }

    @Test
    public void aPullAtTheBottomAppendsTheNextPageOfComments() {
        // Twelve comments are posted to video 3 before its screen opens, so the first page is
        // full.
        logIn();
        for (int i = 1; i <= 12; i++) {
            api.postShortComment("第" + i + "条", "1", "3").blockingFirst();
        }
        NewPlayActivity a = open(3);
        // A page holds ten comments, newest first, so comment 12 comes first and comments 1 and 2
        // are left for the next page.
        await(() -> comments(a).size() == 10);
        assertEquals("第12条", comments(a).get(0).getContent());
        RecyclerView list = a.findViewById(R.id.rv_comment);
        // The list is scrolled to its end and laid out in a 480x800 box, so the pull below starts
        // at the bottom.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        ViewGroup layout = a.findViewById(R.id.refreshLayout);
        // An upward drag from y 700 to y 100 inside the refresh layout asks for more. The two
        // older comments are then appended after the ten, with comment 1 last.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 700, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 100, 0));
        await(() -> comments(a).size() == 12);
        assertEquals("第1条", comments(a).get(11).getContent());
    }

    @Test
    public void aRatingMustBeChosenThenItsFirstSubmitEarnsPoints() {
        NewPlayActivity a = open(5);
        String name = logIn();
        int points = server.points(name);
        header(a, R.id.tv_detail_score).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting before any star is chosen is rejected, and the dialog stays open.
        dialog.findViewById(R.id.tvSubmit).performClick();
        assertEquals("评分不能为空!", toast());
        assertTrue(dialog.isShowing());

        ((ViewGroup) dialog.findViewById(R.id.ratingbar)).getChildAt(3).performClick();
        dialog.findViewById(R.id.tvSubmit).performClick();
        assertFalse(dialog.isShowing());
        await(() -> "评分成功，获得3积分".equals(toast()));
        assertEquals(points + 3, server.points(name));
    }

    @Test
    public void cachingAnEpisodeStartsItsDownloadAndAPageAddressIsCachedAsThePlayersAddress() {
        NewPlayActivity a = open(5);
        awaitPlaying(a, "/media/ep1.mp4");
        header(a, R.id.tv_detail_cache).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) sheet.findViewById(R.id.ll_cache_episodes)).getChildAt(1).performClick();
        assertEquals("开始缓存第2集", toast());
        // The download task's name is the title and the episode name joined by a tab. The task
        // list is filled asynchronously.
        await(() -> TaskManager.getInstance().tasks.values().stream().anyMatch(t -> t.name.equals("双人晚餐\t第2集")));

        // After switching to source 1, its first episode is cached. The fragment's episode entry
        // for that source is then checked to hold the m3u8 address the player is using.
        VideoDetailFragment.getTabLayout(detail(a)).getTabAt(1).select();
        awaitPlaying(a, "/media/bili.m3u8");
        header(a, R.id.tv_detail_cache).performClick();
        sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) sheet.findViewById(R.id.ll_cache_episodes)).getChildAt(0).performClick();
        assertEquals("开始缓存第1集", toast());
        UrlBean episode = VideoDetailFragment.getPlayFromList(detail(a)).get(1).getVodItems().get(0);
        assertTrue(episode.getUrl().endsWith("/media/bili.m3u8"));
    }

    @Test
    public void aCachedPlaylistCompletesWithItsSegmentsAndAMasterPlaylistWithItsFirstVariants() {
        NewPlayActivity a = open(5);
        awaitPlaying(a, "/media/ep1.mp4");
        // Clicks children 1 and 2 of a fresh sheet each time, which queues episodes 2 and 3 of
        // source 0.
        for (int episode = 1; episode <= 2; episode++) {
            header(a, R.id.tv_detail_cache).performClick();
            ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_cache_episodes)).getChildAt(episode).performClick();
        }
        await(() -> TaskManager.getInstance().getCompleted().blockingGet().size() == 2);
        // Once both tasks have completed, their segment counts are read from disk, keyed by the
        // playlist addresses passed here.
        assertEquals(24, segments("/media/ep2.m3u8"));
        assertEquals(30, segments("/media/hd.m3u8"));
    }

    /** The segments a completed playlist keeps on disk, each a TS packet. */
    private static int segments(String path) {
        // The task folder is found by the key of the full server address plus the path, and only
        // .ts files are kept. If the folder is missing, listFiles returns null and the loop fails.
        File[] files = FileUtils.getTaskDir(FileUtils.getTaskKey(server.url() + path)).listFiles((dir, name) -> name.endsWith(".ts"));
        for (File file : files) {
            // 0x47 is the MPEG-TS sync byte, so each kept file must start as a transport stream.
            assertEquals(0x47, FileIOUtils.readFile2BytesByStream(file)[0]);
        }
        return files.length;
    }

    @Test
    public void theDownloadsSheetOpensTheDownloadsOrJustCloses() {
        NewPlayActivity a = open(5);
        header(a, R.id.tv_detail_cache).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // The downloads link opens AllDownloadActivity and dismisses the sheet.
        sheet.findViewById(R.id.tv_cache_downloads).performClick();
        assertEquals(AllDownloadActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(sheet.isShowing());

        header(a, R.id.tv_detail_cache).performClick();
        sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // Close only dismisses the sheet. No start is recorded, so the next intent is null.
        sheet.findViewById(R.id.tv_cache_close).performClick();
        assertFalse(sheet.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void theRelatedTabsShowTheSameClassOrTheSameActor() {
        NewPlayActivity a = open(5);
        RecyclerView related = (RecyclerView) header(a, R.id.rv_related);
        await(() -> rows(related).equals("笑到最后,双人晚餐,"));
        TextView first = (TextView) header(a, R.id.tv_tab_one);
        TextView second = (TextView) header(a, R.id.tv_tab_two);
        second.performClick();
        // The second tab reloads the list with the same-actor results. The active tab turns
        // colorPrimary and the other turns gray.
        await(() -> rows(related).equals("长街追击,笑到最后,双人晚餐,"));
        assertEquals(ColorUtils.getColor(R.color.colorPrimary), second.getCurrentTextColor());
        assertEquals(ColorUtils.getColor(R.color.gray_999), first.getCurrentTextColor());
    }

    @Test
    public void theWatchButtonPlaysAgainOnlyWhileTheVideoMayBeWatched() {
        // Video 102 cannot be watched with this account, so the watch button only shows a toast.
        NewPlayActivity vip = open(102);
        awaitPlaying(vip, "/media/ep1.mp4");
        header(vip, R.id.tv_detail_watch).performClick();
        assertEquals("暂无观影次数请邀请好友或升级会员！", toast());

        NewPlayActivity a = open(101);
        // Video 101 has a watch count once loaded. The click is checked through the server's hit
        // counter, which must rise by exactly one.
        await(a::hasWatchCount);
        int hits = server.hits(101);
        header(a, R.id.tv_detail_watch).performClick();
        await(() -> server.hits(101) == hits + 1);
    }

    @Test
    public void feedbackIsSentAndListedAndShareOpensTheShareScreen() {
        NewPlayActivity a = open(5);
        header(a, R.id.tv_detail_share).performClick();
        assertEquals(ShareActivity.class.getName(), started().getComponent().getClassName());
        header(a, R.id.tv_detail_feedback).performClick();
        // The feedback intent is kept and used to build FeedbackActivity, so the screen receives
        // the extras the detail passed.
        Intent intent = started();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        // An empty submission only shows a toast. After a successful submission the entry appears
        // first in the feedback list.
        feedback.findViewById(R.id.tv_feedback_submit).performClick();
        assertEquals("请输入反馈内容", toast());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("第3集没有声音");
        feedback.findViewById(R.id.tv_feedback_submit).performClick();
        await(() -> "提交成功".equals(toast()));
        RecyclerView list = feedback.findViewById(R.id.rv_feedback);
        await(() -> rows(list).startsWith("第3集没有声音,"));
    }

    @Test
    public void theSummaryPanelReloadsAndCloses() {
        NewPlayActivity a = open(5);
        header(a, R.id.tv_detail_summary).performClick();
        TextView summary = a.findViewById(R.id.tv_summary);
        await(() -> text(summary).endsWith("一顿吃不完的晚餐。"));
        a.findViewById(R.id.tv_summary_reload).performClick();
        // Reloading clears the summary at once, and the text comes back when the request
        // completes.
        assertEquals("", text(summary));
        await(() -> text(summary).endsWith("一顿吃不完的晚餐。"));
        a.findViewById(R.id.tv_summary_close).performClick();
        // Closing the panel removes its fragment from fl_panel.
        assertNull(a.getSupportFragmentManager().findFragmentById(R.id.fl_panel));
    }

    @Test
    public void theEpisodePanelHoldsPlaybackPlaysAPickAndResumesWhenClosed() {
        NewPlayActivity a = open(5);
        awaitPlaying(a, "/media/ep1.mp4");
        header(a, R.id.tv_detail_all).performClick();
        // Opening the episode panel pauses playback, and closing it resumes playback.
        assertFalse(video(a).isPlaying());
        a.findViewById(R.id.tv_play_list_close).performClick();
        assertNull(a.getSupportFragmentManager().findFragmentById(R.id.fl_panel));
        assertTrue(video(a).isPlaying());

        header(a, R.id.tv_detail_all).performClick();
        // A pick in the panel plays that episode, here episode 2's m3u8.
        row(a.findViewById(R.id.rv_play_list), 1).performClick();
        awaitPlaying(a, "/media/ep2.m3u8");
    }
}
