/*
 * Exercises the pay screen in its top-up and VIP modes under Robolectric against the test server.
 * Before each test, logIn() registers and logs in a fresh account with 0 points through the same
 * network layer the screen uses, and stores its details in UserSession. open() starts the screen
 * with the "type" extra and waits for the user header to be bound. order() walks the top-up path,
 * from the amount through the payment dialog to the browser intent, which later tests reuse for
 * result handling and server-side payment.
 */
package top.elmeza.vod.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.api.VodApiService;
import app.vod.core.util.ServiceFactory;
import app.vod.core.util.UserSession;
import top.elmeza.vod.AppTestBase;
import top.elmeza.vod.R;
import top.elmeza.vod.ui.browser.BrowserActivity;
import top.elmeza.vod.ui.expand.ExpandCenterActivity;
import top.elmeza.vod.ui.widget.PayDialog;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest extends AppTestBase {

    /** A new account (0 points), logged in as the login screen leaves it. */
    @Before
    public void logIn() {
        // The nanoTime suffix gives every test a new name, so registration never meets a taken
        // name and the balance always starts at 0. The calls run blocking, so the session exists
        // before the screen opens.
        VodApiService api = ServiceFactory.create(VodApiService.class);
        String name = "payer" + System.nanoTime();
        api.register(name, "pw", "pw").blockingFirst();
        api.login(name, "pw").blockingFirst();
        // The fetched user data goes into UserSession, which is where the screen reads the
        // header's points and group from.
        UserSession.setUserInfo(api.getUserDetail().blockingFirst().getData());
    }

    /** Opens the screen as the user page's entries do (type 0: top-up, 1: VIP) and waits for the header. */
    private static PayActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("type", type);
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // A non-empty group label shows the header has been bound from the user data, so the later
        // text checks do not race the load.
        await(() -> text(activity, R.id.tv_group).length() > 0);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Orders a top-up of 10 yuan, picks Alipay in the dialog and gives the browser's intent. */
    private static Intent order(PayActivity activity) {
        ((EditText) activity.findViewById(R.id.et_price)).setText("10");
        activity.findViewById(R.id.tv_submit).performClick();
        // The dialog appears only after the order request returns, so both its type and its
        // showing state are awaited.
        await(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_alipay).performClick();
        // Choosing the payment option dismisses the dialog. The browser is started for a result,
        // so the screen is told when the user comes back.
        assertFalse(dialog.isShowing());
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void theTypePicksThePageAndTitleAndTheHeaderShowsTheUser() {
        PayActivity activity = open(0);
        assertEquals("积分充值", text(activity, R.id.tv_task_title));
        assertEquals("积分：0", text(activity, R.id.tv_points));
        assertEquals("普通会员", text(activity, R.id.tv_group));
        ((ViewPager) activity.findViewById(R.id.vp_pay)).setCurrentItem(1);
        assertEquals("VIP升级", text(activity, R.id.tv_task_title));
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anOrderOpensItsPayPageFromTheServerInTheBrowser() {
        Intent browser = order(open(0));
        String url = browser.getStringExtra("url");
        // \Q...\E makes the base URL match literally. The rest requires the pay path, the payment
        // parameter and a numeric order_code.
        assertTrue(url, url.matches("\\Q" + ServiceFactory.baseUrl() + "\\Eapi\\.php/v1\\.user/pay\\?payment=alipay&order_code=\\d+"));
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, browser).setup().get();
        // BrowserActivity built from that same intent loads the "url" extra into its WebView
        // unchanged.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void theOrderIsCheckedOnReturnUnpaidThenByHandOncePaid() {
        PayActivity activity = open(0);
        // Handing back RESULT_CANCELED for the first order makes the screen check it, and the
        // still-unpaid order yields "支付失败".
        shadowOf(activity).receiveResult(order(activity), Activity.RESULT_CANCELED, null);
        await(() -> "支付失败".equals(toast()));

        // A second order is placed, and its order_code is marked paid on the server. The manual
        // refresh then has to find it paid.
        server.setOrderPaid(Uri.parse(order(activity).getStringExtra("url")).getQueryParameter("order_code"));
        activity.findViewById(R.id.tv_refresh).performClick();
        // The 10-yuan top-up ends as 100 points on this server, starting from 0.
        await(() -> "积分：100".equals(text(activity, R.id.tv_points)));
        assertEquals("支付成功", toast());
    }

    @Test
    public void aCardCodeIsRefused() {
        PayActivity activity = open(0);
        ((EditText) activity.findViewById(R.id.et_card)).setText("ABCD-1234");
        activity.findViewById(R.id.tv_card_buy).performClick();
        await(() -> "卡密无效或已使用".equals(toast()));
    }

    @Test
    public void thePayTipShowsTheServersTextAndOpensItsLink() {
        PayActivity activity = open(0);
        await(() -> text(activity, R.id.tvHit).length() > 0);
        assertEquals("充值遇到问题？请联系客服", text(activity, R.id.tvHit));
        // Registers a handler for exactly this chat intent, so the package manager resolves it and
        // the click reaches startActivity. filterEquals compares action, data, type, class,
        // package and categories, but not extras.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=12345&site=qq&menu=yes"));
        ResolveInfo qq = new ResolveInfo();
        qq.activityInfo = new ActivityInfo();
        qq.activityInfo.packageName = "com.tencent.mobileqq";
        qq.activityInfo.name = "Chat";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(link, qq);
        activity.findViewById(R.id.tvOnlinePay).performClick();
        assertTrue(link.filterEquals(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
    }

    @Test
    public void aVipUpgradeAsksWithThePriceAndIsRefused() {
        PayActivity activity = open(1);
        // A filled week price shows the VIP prices have loaded, which the confirmation dialog
        // quotes.
        await(() -> text(activity, R.id.tv_score_week).length() > 0);
        activity.findViewById(R.id.ll_vip_week).performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("升级周VIP需要50积分，确定升级吗？", ((TextView) hint.findViewById(R.id.tv_hit_message)).getText().toString());
        // Confirming dismisses the hint and sends the upgrade request, which the server refuses.
        hint.findViewById(R.id.tv_hit_ok).performClick();
        assertFalse(hint.isShowing());
        await(() -> "会员升级未开放".equals(toast()));
    }

    @Test
    public void theAgentChangeShowsTheServersAnswer() {
        open(1).findViewById(R.id.tv_change_agent).performClick();
        await(() -> "换绑成功".equals(toast()));
    }

    @Test
    public void thePromotionCentreOpensFromTheVipPage() {
        open(1).findViewById(R.id.tv_expand_center).performClick();
        // The promotion centre is started from the application context, so it is read from the
        // shadow application rather than the activity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExpandCenterActivity.class.getName(), started.getComponent().getClassName());
    }
}
