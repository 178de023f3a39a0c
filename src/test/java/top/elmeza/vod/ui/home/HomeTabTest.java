/*
 * Covers the home tab of the launcher: a ranking tab followed by one tab per video type, and the
 * film page with its cards and the list below them. It also covers card actions, the banner,
 * scrolling, and a refresh that fails. The static helpers here are also used by the filter screen
 * test. They open MainActivity, wait for the pager's four pages, select the film tab, and reach
 * views in rows by scrolling them into sight. settle() advances the main looper's clock by 500 ms,
 * so animations and delayed posts run.
 */
package top.elmeza.vod.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Predicate;

import app.drawable.rounded.RoundedBitmapDrawer;
import app.home.widget.ItemEventSource;
import top.elmeza.vod.AppTestBase;
import top.elmeza.vod.R;
import top.elmeza.vod.banner.BlurBanner;
import top.elmeza.vod.ui.play.PlayActivity;
import top.elmeza.vod.ui.screen.ScreenActivity3;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends AppTestBase {

    /** The launcher, its home tab loaded. */
    static HomeFragment launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
        // Four pages, the ranking plus three types, exist only after the server's answer, so the
        // count is awaited.
        await(() -> home.pagerAdapter.getCount() == 4);
        return home;
    }

    /** The child page, once the pager has made it. */
    static <T extends Fragment> T page(Fragment parent, Class<T> type, Predicate<T> which) {
        // The pager makes child fragments lazily, so this waits until one of the given type
        // matches, then returns the first match.
        await(() -> parent.getChildFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).anyMatch(which));
        return parent.getChildFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).filter(which).findFirst().get();
    }

    static void settle() {
        // Unlike the idle in await, this also moves the clock forward, so posts delayed up to 500
        // ms run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The film page (tab 1), its cards and list in. */
    static HomeOtherChildFragment films(HomeFragment home) {
        ((TabLayout) home.getView().findViewById(R.id.tab_home)).getTabAt(1).select();
        settle();
        // Every type page has the same class, so the film page is picked by its position.
        HomeOtherChildFragment films = page(home, HomeOtherChildFragment.class, f -> HomeOtherChildFragment.getPosition(f) == 1);
        // The film page holds three adapter rows: two cards, then the list at position 2.
        await(() -> HomeOtherChildFragment.getAdapter(films).getItemCount() == 3);
        return films;
    }

    /** The view of this id in the row at this position (the row itself for 0), scrolled into sight. */
    static <V extends View> V row(HomeOtherChildFragment page, int position, int id) {
        // Scrolling first makes sure the row is laid out, since findViewHolderForAdapterPosition
        // gives null otherwise.
        page.recyclerView.scrollToPosition(position);
        settle();
        View row = page.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        // The casts are unchecked; a wrong V shows up as a ClassCastException in the caller.
        return id == 0 ? (V) row : (V) row.findViewById(id);
    }

    static String names(ItemEventSource list) {
        StringBuilder names = new StringBuilder();
        // Child 0 of the list is its header, so rows start at 1; each row is a group of items
        // whose name views are read in order.
        for (int i = 1; i < list.getChildCount(); i++) {
            for (int j = 0; j < ((ViewGroup) list.getChildAt(i)).getChildCount(); j++) {
                names.append(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(j).findViewById(R.id.tv_vod_name)).getText()).append(' ');
            }
        }
        return names.toString().trim();
    }

    static void assertOpened(Class<?> screen, String key, Object value) {
        // getNextStartedActivity takes the next recorded intent off the queue, so successive calls
        // check successive launches.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(value, started.getExtras().get(key));
    }

    @Test
    public void homeTabShowsTheRankingThenOneTabPerType() {
        HomeFragment home = launch();
        TabLayout tabs = home.getView().findViewById(R.id.tab_home);
        assertEquals(4, tabs.getTabCount());
        assertEquals("排行榜", tabs.getTabAt(0).getText().toString());
        assertEquals("电视剧", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void aTypePageShowsItsCardsAndTheListUnderThemWithTheTags() {
        HomeOtherChildFragment page = films(launch());
        assertEquals("热播电影", ((TextView) row(page, 0, R.id.tv_card_title)).getText().toString());
        assertEquals("边境快线 笑到最后 长街追击", names(row(page, 0, R.id.list_card_vods)));
        // Row 2 is the list; id 0 returns the row view itself, which is the ItemEventSource with
        // its header.
        assertEquals("猜你喜欢  动作 / 喜剧 / 爱情", ((ItemEventSource) row(page, 2, 0)).header.getText().toString());
        assertEquals("长街追击 笑到最后 雨季来信", names(row(page, 2, 0)));
    }

    @Test
    public void theListHeaderAddsTheNextPageAndAVideoOpensThePlayer() {
        HomeOtherChildFragment page = films(launch());
        ((ItemEventSource) row(page, 2, 0)).header.performClick();
        // A header click fetches the next page and appends it, so the three names grow to five.
        await(() -> names(row(page, 2, 0)).split(" ").length == 5);
        assertEquals("长街追击 笑到最后 雨季来信 边境快线 双人晚餐", names(row(page, 2, 0)));
        ((ViewGroup) ((ItemEventSource) row(page, 2, 0)).getChildAt(2)).getChildAt(0).performClick();
        assertOpened(PlayActivity.class, PlayActivity.EXTRA_VOD_ID, 4);
    }

    @Test
    public void cardsChangeBatchOpenMoreAndPlay() {
        HomeOtherChildFragment page = films(launch());
        // The first change click shows the card's next batch; the second brings the card back to
        // page 0, whose list is empty.
        row(page, 1, R.id.tv_card_change).performClick();
        await(() -> names(row(page, 1, R.id.list_card_vods)).equals("笑到最后 长街追击"));
        row(page, 1, R.id.tv_card_change).performClick();
        await(() -> HomeOtherChildFragment.getCards(page).get(1).getPage() == 0);
        assertEquals("", names(row(page, 1, R.id.list_card_vods)));

        row(page, 1, R.id.tv_card_more).performClick();
        // The more click shows a toast and then opens the filter screen with the card's title.
        assertEquals("更多最新电影", toast());
        assertOpened(ScreenActivity3.class, ScreenActivity3.KEY_TITLE, "最新电影");
        ((ViewGroup) ((ItemEventSource) row(page, 0, R.id.list_card_vods)).getChildAt(1)).getChildAt(2).performClick();
        assertOpened(PlayActivity.class, PlayActivity.EXTRA_VOD_ID, 1);
    }

    @Test
    public void theBannerOfThePageShownBlursTheBackgroundAndOpensItsVideo() {
        HomeFragment home = launch();
        HomeOtherChildFragment page = films(home);
        // The home fragment's background only gets a drawable once the banner has a poster to
        // blur.
        await(() -> {
            settle(); // the banner turns to its next poster
            return home.background.getDrawable() != null;
        });
        BlurBanner banner = page.getView().findViewById(R.id.banner_home);
        banner.performClick();
        // The expected id is the one of the banner item at the banner's current position.
        assertOpened(PlayActivity.class, PlayActivity.EXTRA_VOD_ID, banner.items.get(banner.position).getVodId());
    }

    @Test
    public void scrollingTogglesPullToRefreshAndStopsTheBanner() {
        HomeOtherChildFragment page = films(launch());
        BlurBanner banner = page.getView().findViewById(R.id.banner_home);
        // After a 100 px scroll pull-to-refresh is off; after a 10000 px scroll it is on again,
        // and the page reports that it scrolled and loaded more.
        page.recyclerView.scrollBy(0, 100);
        assertFalse(page.refreshLayout.isEnabled());
        page.recyclerView.scrollBy(0, 10000);
        assertTrue(page.refreshLayout.isEnabled());
        assertTrue(HomeOtherChildFragment.isScrolled(page));
        assertTrue(HomeOtherChildFragment.isLoadedMore(page));
        // A smooth scroll keeps moving until the clock advances; the banner reports scrolling
        // meanwhile and stops once settle lets the scroll end.
        page.recyclerView.smoothScrollBy(0, -50);
        assertTrue(banner.scrolling);
        settle();
        assertFalse(banner.scrolling);
    }

    @Test
    public void aRefreshThatCannotReachTheServerStopsItsIndicator() {
        HomeOtherChildFragment page = films(launch());
        page.refreshLayout.setRefreshing(true); // as a pull does before its listener loads
        // With the server address pointed at a closed port, load fails and must still switch the
        // refresh indicator off.
        unreachable(page::load);
        await(() -> !page.refreshLayout.isRefreshing());
    }

    @Test
    public void theBannersRoundedDrawerGivesEachBitmapItsOwnShader() {
        // Drawing the same bitmap twice keeps the paint's shader, while a different bitmap gets a
        // new one.
        RoundedBitmapDrawer drawer = new RoundedBitmapDrawer(8);
        drawer.setBounds(new Rect(0, 0, 40, 30));
        Canvas canvas = new Canvas(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        Paint paint = new Paint();
        Bitmap first = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        drawer.draw(canvas, paint, first);
        Shader shader = paint.getShader();
        drawer.draw(canvas, paint, first);
        assertSame(shader, paint.getShader());
        drawer.draw(canvas, paint, Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
        assertNotSame(shader, paint.getShader());
    }
}
