/*
 * Checks that the application object Robolectric creates is the App class and the same one the
 * utility library holds. It also checks that App's startup request fills App.startBean from the
 * server. Finally it checks that the package's launch intent names MainActivity, and that building
 * that activity shows its main content container.
 */
package top.elmeza.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.elmeza.vod.ui.home.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends AppTestBase {

    /**
     * Clearing the static App.startBean before any test of this class makes the await below wait
     * for a startup answer, rather than pass on a value that is already set.
     */
    @BeforeClass
    public static void forgetStartup() {
        App.startBean = null;
    }

    @Test
    public void launcherFromTheManifestShowsMainActivityAfterAppRan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertSame(app, Utils.getApp());
        // await runs the main looper until the startup result is stored, and fails after ten
        // seconds.
        await(() -> App.startBean != null);
        assertEquals("1", App.startBean.getDocument().getRegister().getStatus());
        assertTrue(App.startBean.getAds().getServiceQq().getDescription().contains("uin="));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // The activity class is loaded from the name in the launch intent rather than written as
        // MainActivity, so the check follows what the manifest declares.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(launcher, launch).setup().get();
        assertTrue(shown instanceof MainActivity);
        assertTrue(shown.findViewById(R.id.fl_main_content).isShown());
    }
}
