/*
 * Hosts the top-up and VIP pages in a ViewPager under a header showing the user's points and
 * group, and keeps that header current. initData registers with the default EventBus and then
 * makes the first user-detail request. Any LoginBean posted later repeats that request through
 * loadUserInfo. The answer goes to PayActivityUserInfoCallback, which is given this activity, and
 * updateUserInfo fills the header from the bean in UserSession. onDestroy unregisters, so events
 * are received from initData until the screen is destroyed.
 */
package top.elmeza.vod.ui.pay;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.VodApiService;
import app.pay.handlers.PayActivityFinishClickListener;
import app.pay.handlers.PayActivityUserInfoCallback;
import app.pay.handlers.PayPageChangeListener;
import app.vod.core.util.ServiceFactory;
import app.vod.core.util.UserSession;
import httpclient.request.RequestExecutor;
import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;
import top.elmeza.vod.bean.LoginBean;
import top.elmeza.vod.bean.UserInfoBean;

/**
 * Top-up (page 0) and VIP upgrade (page 1) under a header with the user's points and group; the int
 * extra "type" picks the page shown first.
 */
public class PayActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        ViewPager viewPager = (ViewPager) findCachedViewById(R.id.vp_pay);
        // Both pages are built once and held in this array, so getItem hands back these same
        // instances for positions 0 and 1 and never creates new ones.
        Fragment[] pages = {new PayFragment(), new VipFragment()};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        PayPageChangeListener pageChangeListener = new PayPageChangeListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // A missing extra falls back to 0, so the top-up page opens unless the caller asks for 1.
        viewPager.setCurrentItem(getIntent().getIntExtra("type", 0));
        // With 0 the pager's current item does not change and no selection is reported, so the
        // listener is called here to set up the page shown first.
        pageChangeListener.onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    protected void initListeners() {
        findCachedViewById(R.id.iv_back).setOnClickListener(new PayActivityFinishClickListener(this));
    }

    @Override
    protected void initData() {
        // Registration comes before the first request, so a LoginBean posted while that request
        // runs still triggers a reload.
        EventBus.getDefault().register(this);
        // The first load passes no event; loadUserInfo never reads its argument.
        loadUserInfo(null);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** A purchase or top-up changed the user: the header is reloaded. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadUserInfo(LoginBean event) {
        // Each call sends a new user-detail request and updates nothing itself; the header changes
        // only when the callback handles the answer.
        RequestExecutor.execute(this, ServiceFactory.create(VodApiService.class).getUserDetail(),
                new PayActivityUserInfoCallback(this));
    }

    public static void updateUserInfo(PayActivity activity) {
        // The header reads the UserInfoBean stored in UserSession, so this must run after the
        // session holds the new detail and a non-null bean. Points go through the points_s format
        // string, and the group name is set as it is.
        UserInfoBean info = UserSession.getUserInfo();
        ((TextView) activity.findCachedViewById(R.id.tv_points)).setText(activity.getString(R.string.points_s, info.getPoints()));
        ((TextView) activity.findCachedViewById(R.id.tv_group)).setText(info.getGroupName());
    }
}
