/*
 * Opens the filter screen from the "more" link of the film page's second card, reusing the home
 * test's helpers to reach that card. It checks the listed titles, then that a class tab narrows
 * the list and that an order tab reorders it. Last, tapping a title must start the player with
 * that video's id.
 */
package top.elmeza.vod.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static top.elmeza.vod.ui.home.HomeTabTest.assertOpened;
import static top.elmeza.vod.ui.home.HomeTabTest.films;
import static top.elmeza.vod.ui.home.HomeTabTest.launch;
import static top.elmeza.vod.ui.home.HomeTabTest.row;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.elmeza.vod.AppTestBase;
import top.elmeza.vod.R;
import top.elmeza.vod.ui.play.PlayActivity;
import top.elmeza.vod.ui.screen.ScreenActivity3;

/** The filter screen as a home card's "more" opens it. */
@RunWith(RobolectricTestRunner.class)
public class FilterScreenTest extends AppTestBase {

    private static String names(RecyclerView list) {
        // An exact 2000 by 2000 pixel measure and layout gives every one of the few rows a view
        // holder, so each adapter position can be read.
        int size = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 2000, 2000);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            names.append(((TextView) item.findViewById(R.id.item_tv_card_child_title)).getText()).append(' ');
        }
        // Titles are joined by single spaces, and the trailing space is trimmed.
        return names.toString().trim();
    }

    @Test
    public void moreListsTheTypeFilteredByClassInTheChosenOrder() {
        row(films(launch()), 1, R.id.tv_card_more).performClick();
        // The more click on the home page records the started intent on the application; the
        // screen is built from that intent with its extras.
        ScreenActivity3 screen = Robolectric.buildActivity(ScreenActivity3.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.rv_screen);
        // The list fills only after the server answers, so the count is awaited.
        await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("最新电影", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("双人晚餐 边境快线 雨季来信 笑到最后 长街追击", names(list));

        TabLayout classes = screen.findViewById(R.id.tl_class);
        assertEquals("喜剧", classes.getTabAt(2).getText().toString());
        classes.getTabAt(2).select();
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("双人晚餐 笑到最后", names(list));
        ((TabLayout) screen.findViewById(R.id.tl_order)).getTabAt(1).select();
        // An order change reloads in the background, so the names are polled rather than read at
        // once.
        await(() -> names(list).equals("笑到最后 双人晚餐"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // After reordering, the first row belongs to the video with id 2.
        assertOpened(PlayActivity.class, PlayActivity.EXTRA_VOD_ID, 2);
    }
}
