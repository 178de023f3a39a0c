package top.elmeza.vod;

import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Starts the stand-in server before the app of the first test is created, so that every base address
 * points at it, and runs the main looper while a request's answer is on its way.
 */
public abstract class AppTestBase {

    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    /** The text of the latest toast: blankj's ToastUtils shows it in a view of its own. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        TextView message = view == null ? null : view.findViewById(android.R.id.message);
        return message == null ? ShadowToast.getTextOfLatestToast() : message.getText().toString();
    }

    /** Sends what this runs while the servers can't be reached: vod.server names a closed port of this machine. */
    public static void unreachable(Runnable send) {
        String address = System.getProperty("vod.server");
        System.setProperty("vod.server", "http://127.0.0.1:1");
        try {
            send.run();
        } finally {
            System.setProperty("vod.server", address);
        }
    }

    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
