/*
 * Drives the home screen's ranking lists under Robolectric, reaching them through HomeTabTest's
 * launch, page and settle helpers. films() is the shared starting point: it finds the film
 * ranking, waits until three ranked items have loaded and lets layout settle, so each test begins
 * from the same first page. pull feeds a refresh layout a down-move-up gesture, and names flattens
 * the loaded items into one string for comparison. The tests then check the rank tabs, paging and
 * refresh, the row divider's insets, and the "more" screen with its search.
 */
package top.elmeza.vod.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static top.elmeza.vod.ui.home.HomeTabTest.assertOpened;
import static top.elmeza.vod.ui.home.HomeTabTest.launch;
import static top.elmeza.vod.ui.home.HomeTabTest.page;
import static top.elmeza.vod.ui.home.HomeTabTest.settle;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.stream.Collectors;

import app.home.listener.DividerItemDecoration;
import top.elmeza.vod.AppTestBase;
import top.elmeza.vod.R;
import top.elmeza.vod.bean.VodBean;
import top.elmeza.vod.ui.play.PlayActivity;

@RunWith(RobolectricTestRunner.class)
public class RankTest extends AppTestBase {

    /** The ranking of films, the first tab of the home's first page, its first page in. */
    static RankChildFragment films() {
        // Takes the home screen's first child fragment without any condition, then the rank child
        // whose "position_key" argument is 1. It waits for the three first-page items before
        // settle(), so that the list's rows exist when callers look them up.
        RankChildFragment films = page(page(launch(), HomeFirstChildFragment2.class, f -> true), RankChildFragment.class,
                f -> f.getArguments().getInt("position_key") == 1);
        await(() -> films.rankItems.size() == 3);
        settle();
        return films;
    }

    static String names(RankChildFragment rank) {
        // Each item is cast to VodBean, and the names are joined with single spaces in list order.
        // A reordered, missing or extra item therefore changes the string.
        return rank.rankItems.stream().map(v -> ((VodBean) v).getVodName()).collect(Collectors.joining(" "));
    }

    /** A finger pulled down (dy > 0) or up over a refresh layout. */
    public static void pull(View refreshLayout, float dy) {
        // Every event has down time and event time 0 and x 100. DOWN is at y 200, and MOVE and UP
        // are at 200 + dy, so pull(layout, -200) drags up to y 0 and pull(layout, 200) drags down
        // to y 400.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, action == MotionEvent.ACTION_DOWN ? 200 : 200 + dy, 0));
        }
    }

    @Test
    public void theFirstPageHasATabPerTypeAndRanksByPlays() {
        RankChildFragment films = films();
        TabLayout tabs = films.getParentFragment().getView().findViewById(R.id.tab_rank);
        assertEquals("动漫", tabs.getTabAt(2).getText().toString());
        // The first page must hold exactly these three names, in this order.
        assertEquals("边境快线 笑到最后 长街追击", names(films));
    }

    @Test
    public void pullingUpAddsTheNextPagePullingDownStartsAgainAndARowOpensItsVideo() {
        RankChildFragment films = films();
        RecyclerView list = films.getView().findViewById(R.id.rv_rank);
        // The upward pull below is made only after the list has been scrolled toward its end,
        // which is where a load-more gesture starts.
        list.scrollBy(0, 1000);
        pull(films.refreshLayout, -200);
        // The second page appends two items after the first three, five in all, and the earlier
        // order is kept.
        await(() -> films.rankItems.size() == 5);
        assertEquals("边境快线 笑到最后 长街追击 雨季来信 双人晚餐", names(films));
        list.scrollToPosition(0);
        settle();
        unreachable(() -> pull(films.refreshLayout, 200)); // a refresh that fails ends, so the next pull refreshes
        // The layout's private "refreshing" flag is read by reflection. The next pull must wait
        // until the failed refresh has ended, or it would land on a refresh still in progress.
        await(() -> !(boolean) ReflectionHelpers.getField(films.refreshLayout, "refreshing"));
        pull(films.refreshLayout, 200);
        await(() -> films.rankItems.size() == 3);
        // A successful refresh replaces the five items with the first page's three and resets the
        // request page counter to 1.
        assertEquals(1, RankChildFragment.getRequestPage(films));
        settle();
        // Child 1 is the second visible row, and clicking it must start PlayActivity with vod id
        // 2.
        list.getChildAt(1).performClick();
        assertOpened(PlayActivity.class, PlayActivity.EXTRA_VOD_ID, 2);
    }

    @Test
    public void theDividerFollowsItsOrientationAndSkipsTheLastRow() {
        RankChildFragment films = films();
        RecyclerView list = films.getView().findViewById(R.id.rv_rank);
        // Only decoration index 0 is read and cast, so the list must add the DividerItemDecoration
        // before any other decoration.
        DividerItemDecoration divider = (DividerItemDecoration) list.getItemDecorationAt(0);
        assertTrue(divider.divider.getIntrinsicHeight() > 0);
        // In the default vertical orientation, row 0 gets a bottom inset equal to the drawable's
        // intrinsic height. Row 2, the last of the three, gets 0.
        assertEquals(divider.divider.getIntrinsicHeight(), list.getLayoutManager().getBottomDecorationHeight(list.getChildAt(0)));
        assertEquals(0, list.getLayoutManager().getBottomDecorationHeight(list.getChildAt(2)));
        divider.setOrientation(DividerItemDecoration.HORIZONTAL);
        // Without invalidateItemDecorations and settle(), the layout manager would still report
        // the offsets computed for the vertical orientation.
        list.invalidateItemDecorations();
        settle();
        assertEquals(0, list.getLayoutManager().getBottomDecorationHeight(list.getChildAt(0)));
        // Once horizontal, the inset moves to the right edge with the drawable's intrinsic width,
        // and the bottom inset drops to 0.
        assertEquals(divider.divider.getIntrinsicWidth(), list.getLayoutManager().getRightDecorationWidth(list.getChildAt(0)));
    }

    @Test
    public void moreListsEveryVideoAndItsButtonSearches() {
        films().getParentFragment().getView().findViewById(R.id.tv_first_more).performClick();
        // The activity the click started is taken from the shadow application and built from that
        // intent, so it gets the extras the home page put on it.
        HomeFristMoreActivity more = Robolectric.buildActivity(HomeFristMoreActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // All five rows must be shown before the search. The term "长" then narrows the list to two
        // children.
        await(() -> more.list.getChildCount() == 5);
        ((EditText) more.findViewById(R.id.et_seek)).setText("长");
        more.findViewById(R.id.tv_seek).performClick();
        await(() -> more.list.getChildCount() == 2);
        // Row 1 is itself a ViewGroup, and the name view checked is inside its child 1.
        View second = ((ViewGroup) more.list.getChildAt(1)).getChildAt(1);
        assertEquals("长安夜话", ((TextView) second.findViewById(R.id.tv_vod_name)).getText().toString());
    }
}
