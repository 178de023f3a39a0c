/*
 * Tests for the invite screen, ShareActivity, and for the share tab of MainActivity, each signed
 * in to a newly registered account. assertPoster waits for the invite code and checks it against
 * the server's share address. It also reads the QR image back with ZXing and compares it with that
 * address. assertSharedAndRewarded clicks a share button, checks the chooser's send intent and the
 * reward, and counts the LoginBean events that this test object received through EventBus.
 */
package top.elmeza.vod.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.lang.reflect.Field;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.VodApiService;
import app.vod.core.util.ServiceFactory;
import top.elmeza.vod.AppTestBase;
import top.elmeza.vod.R;
import top.elmeza.vod.bean.LoginBean;
import top.elmeza.vod.ui.home.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppTestBase {

    /**
     * The counter is static, so it keeps rising across tests in one JVM. Combined with nanoTime,
     * it gives every test its own account name.
     */
    private static int accounts;
    private String name;
    private int logins;

    /**
     * Robolectric gives every test a storage folder of its own, while FileProvider keeps the roots it read
     * first: they are forgotten, as a new process would.
     */
    @Before
    public void logIn() throws Exception {
        // The cache is a private static field, so it is reached by reflection and read with a null
        // target.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        VodApiService api = ServiceFactory.create(VodApiService.class);
        name = "sharer" + (++accounts) + System.nanoTime();
        api.register(name, "pw", "pw").blockingFirst();
        assertTrue(api.login(name, "pw").blockingFirst().isSuccess());
        // Registration comes after the login on purpose, so that only later login events are
        // counted.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        // Unregistering keeps EventBus from delivering events to this test object after its test
        // ends.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLogin(LoginBean event) {
        logins++;
    }

    private static ShareActivity openScreen() {
        // Starts the screen through the Kotlin companion object. The intent it records is then
        // built into the activity.
        ShareActivity.Companion.start();
        return Robolectric.buildActivity(ShareActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /** Waits for the poster, then checks that its code and QR code are the user's invite link. */
    private static void assertPoster(Activity host) throws Exception {
        TextView code = host.findViewById(R.id.tvSharecode);
        // The code arrives asynchronously, so the test waits until the field is non-empty.
        await(() -> code.length() > 0);
        String url = ServiceFactory.create(VodApiService.class).getShareInfo().blockingFirst().getData().getShare_url();
        // The code is the part of the address after the first '=', so an address ending in
        // "?code=AB12" gives "AB12". Without an '=', indexOf returns -1 and the whole address is
        // expected.
        assertEquals(url.substring(url.indexOf('=') + 1), code.getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) host.findViewById(R.id.ivQrcode)).getDrawable()).getBitmap();
        // Copies the QR bitmap's pixels for RGBLuminanceSource. If ZXing cannot find a code,
        // decode throws, which is why the method declares Exception.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(url, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
    }

    /** Clicks the button, then checks the share sheet got the rendered poster and the reward came. */
    private void assertSharedAndRewarded(Activity host, int button) {
        host.findViewById(button).performClick();
        await(() -> "分享成功，获得5积分".equals(toast()));
        // The share starts a chooser. The real send intent sits inside it under EXTRA_INTENT and
        // carries the poster as a content URI.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri poster = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("top.elmeza.vod.fileprovider", poster.getAuthority());
        assertTrue(poster.getPath().endsWith(".png"));
        // The account is new, so its total must equal the single five-point reward. Exactly one
        // login event must also have arrived during the share.
        assertEquals(5, server.points(name));
        assertEquals(1, logins);
    }

    @Test
    public void theScreenShowsTheInviteCodeQrCodeAndPosterBackground() throws Exception {
        ShareActivity activity = openScreen();
        assertPoster(activity);
        // The poster background loads after the code, and it is in place once the root's
        // background is a BitmapDrawable.
        await(() -> activity.findViewById(R.id.rlRoot).getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void closeEndsTheScreen() {
        ShareActivity activity = openScreen();
        activity.findViewById(R.id.tv_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareOnTheScreenSendsThePosterAndEarnsTheReward() throws Exception {
        ShareActivity activity = openScreen();
        assertPoster(activity);
        assertSharedAndRewarded(activity, R.id.tv_share);
    }

    @Test
    public void theShareTabShowsThePosterAndSavingSharesIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_main);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Tabs are matched by their text against the share string. contentEquals compares the
            // CharSequence from getText without converting it, and every matching tab is selected.
            if (main.getString(R.string.share).contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        // The share tab's views exist only after its page is created, so the lookup waits for
        // them.
        await(() -> main.findViewById(R.id.tvSharecode) != null);
        assertPoster(main);
        // On the tab, the save button shares the poster and earns the same reward as the screen's
        // share button.
        assertSharedAndRewarded(main, R.id.tv_save);
    }
}
