package top.elmeza.vod.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import ad.bridge.AdManager;
import ad.bridge.SplashCallback;
import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;
import top.elmeza.vod.ui.share.ShareFragment;

/** The launcher: shows the splash ad over the screen, then the top-level screen whose tabs host the app's pages. */
public class MainActivity extends BaseActivity {

    /** The splash ad's container, over the tabs until the splash's result comes. */
    public FrameLayout splash;

    private TabLayout tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splash = new FrameLayout(this);
        splash.setBackgroundColor(Color.WHITE);
        splash.setClickable(true);
        addContentView(splash, new ViewGroup.LayoutParams(-1, -1));
        AdManager.showSplash(this, splash, new SplashListener());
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

    /** Ends the splash on its result, shown or not. */
    final class SplashListener implements SplashCallback {
        @Override
        public void onAdDismiss() {
        }

        @Override
        public void onAdResult(boolean success, String message) {
            // A failed start of the ad layer reports from its own thread.
            runOnUiThread(() -> ((ViewGroup) splash.getParent()).removeView(splash));
        }

        @Override
        public void onAdShow() {
        }
    }
}
