/*
 * Tests for the two X5 web screens, each opened by an intent that carries only a "url" extra. The
 * X5 WebView runs here on the system WebView, so page reaches the Robolectric shadow behind it
 * through getView. One test drives the page's link handling and the back control through the
 * shadow's history. The other calls the JavaScript bridge registered as "x5" directly, idling the
 * main looper before checking the screen's video settings.
 */
package top.elmeza.vod.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import app.ui.play.X5JsBridge;
import top.elmeza.vod.AppTestBase;
import top.elmeza.vod.R;

/** The X5 pages, started by intent with a page address; X5 runs on the system web view without its core. */
@RunWith(RobolectricTestRunner.class)
public class X5PagesTest extends AppTestBase {

    private static <T extends android.app.Activity> T open(Class<T> screen, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", url);
        // The screen is only set up, not made visible, which is enough for its web view and its
        // client to exist.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static ShadowWebView page(com.tencent.smtt.sdk.WebView webView) {
        // The X5 view wraps a system WebView, and getView returns it. It must be cast, because
        // shadowOf needs android.webkit.WebView.
        return shadowOf((WebView) webView.getView());
    }

    @Test
    public void linkSetsTitleAndBackStepsThroughHistoryThenCloses() {
        X5WebActivity activity = open(X5WebActivity.class, "http://127.0.0.1/a.html");
        ShadowWebView page = page(activity.webView);
        // Calling the client directly stands in for a tapped link. The screen then loads the
        // address itself and takes the title from it.
        page.getWebViewClient().shouldOverrideUrlLoading((WebView) activity.webView.getView(), "http://127.0.0.1/b.html");
        assertEquals("http://127.0.0.1/b.html", page.getLastLoadedUrl());
        // the shadow's title is the loaded address
        assertEquals("http://127.0.0.1/b.html", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());

        // the shadow keeps a history only when told
        page.pushEntryToHistory("http://127.0.0.1/a.html");
        page.pushEntryToHistory("http://127.0.0.1/b.html");
        // With two history entries, the first back goes back inside the page and keeps the screen
        // open. The second back has no history left and finishes the screen.
        activity.findViewById(R.id.tv_back).performClick();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.tv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageButtonChoosesVideoModeThroughTheBridge() {
        X5WebViewActivity activity = open(X5WebViewActivity.class, "http://127.0.0.1/video.html");
        // The bridge is looked up under the name the page's scripts use.
        X5JsBridge bridge = (X5JsBridge) page(activity.webView).getJavascriptInterface("x5");
        bridge.onPageVideoClicked();
        // The main looper is idled before each check, because the bridge's effects are only
        // checked after queued main-thread work has run.
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.videoParams.getInt("DefaultVideoScreen"));
        assertEquals("未加载X5内核，视频由系统内核播放", toast());
        bridge.onLiteWndButtonClicked();
        ShadowLooper.idleMainLooper();
        // The lite-window button sets the supportLiteWnd flag in the same video parameters.
        assertTrue(activity.videoParams.getBoolean("supportLiteWnd"));
    }
}
