package top.elmeza.vod.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.AppUtils;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ad.bridge.AdManager;
import ad.bridge.SplashCallback;
import app.api.VodApiService;
import app.vod.core.util.ServiceFactory;
import httpclient.exception.ApiException;
import httpclient.request.RequestExecutor;
import httpclient.request.observer.ResultObserver;
import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;
import top.elmeza.vod.bean.AppUpdateBean;
import top.elmeza.vod.bean.OpenShareEvent;
import top.elmeza.vod.ui.share.ShareFragment;
import top.elmeza.vod.ui.user.UserFragment;
import top.elmeza.vod.ui.widget.AppUpdateDialog;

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
        addContentView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdManager.showSplash(this, splash, new SplashListener());
    }

    @Override
    protected void initView() {
        tabs = (TabLayout) _$_findCachedViewById(R.id.tab_main);
        tabs.addOnTabSelectedListener(new PageTabListener());
        addPage(R.string.tab_home, new HomeFragment());
        addPage(R.string.share, new ShareFragment());
        addPage(R.string.mine, new UserFragment());
    }

    /** A tab that shows this page in the content area when selected; the first one added is shown at start. */
    public void addPage(int title, Fragment page) {
        tabs.addTab(tabs.newTab().setText(title).setTag(page));
    }

    /** Asks the server whether a newer version is out; if so the update dialog shows. */
    @Override
    protected void initData() {
        RequestExecutor.execute(this, ServiceFactory.create(VodApiService.class).checkVersion(AppUtils.getAppVersionName(), "android"),
                new ResultObserver<AppUpdateBean>() {
                    @Override
                    public void onSuccess(AppUpdateBean data) {
                        if (data != null) {
                            new AppUpdateDialog(MainActivity.this, data).show();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    /** Registered while started, so that a sticky event posted meanwhile comes when the tabs can change. */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** The task screen's "more tasks": the share tab. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onOpenShare(OpenShareEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tabs.getTabAt(i).getTag() instanceof ShareFragment) {
                tabs.getTabAt(i).select();
            }
        }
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
