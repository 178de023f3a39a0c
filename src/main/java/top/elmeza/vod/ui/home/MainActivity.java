package top.elmeza.vod.ui.home;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;

/** The launcher: the top-level screen whose tabs host the app's pages. */
public class MainActivity extends BaseActivity {

    public TabLayout tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        tabs = findViewById(R.id.tab_main);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        });
        addPage(R.string.tab_home, new HomeFragment());
    }

    /** A tab that shows this page in the content area when selected; the first one added is shown at start. */
    public void addPage(int title, Fragment page) {
        tabs.addTab(tabs.newTab().setText(title).setTag(page));
    }
}
