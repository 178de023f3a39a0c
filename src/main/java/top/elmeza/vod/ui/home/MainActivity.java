package top.elmeza.vod.ui.home;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;
import top.elmeza.vod.ui.share.ShareFragment;

/** The launcher: the top-level screen whose tabs host the app's pages. */
public class MainActivity extends BaseActivity {

    private TabLayout tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        tabs = (TabLayout) _$_findCachedViewById(R.id.tab_main);
        tabs.addOnTabSelectedListener(new PageTabListener());
        addPage(R.string.tab_home, new HomeFragment());
        addPage(R.string.share, new ShareFragment());
    }

    /** A tab that shows this page in the content area when selected; the first one added is shown at start. */
    public void addPage(int title, Fragment page) {
        tabs.addTab(tabs.newTab().setText(title).setTag(page));
    }

    /** Shows the page of the selected tab (its tag) in fl_main_content. */
    private final class PageTabListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_main_content, (Fragment) tab.getTag()).commit();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }
}
