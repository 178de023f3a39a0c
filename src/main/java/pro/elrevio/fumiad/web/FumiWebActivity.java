/*
 * Opens a URL in a full-screen WebView with JavaScript on. start puts the URL in the intent under
 * KEY_URL, and onCreate reads it back and loads it.
 */
package pro.elrevio.fumiad.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows an ad's landing (H5) page.
 */
public class FumiWebActivity extends Activity {

    public static final String KEY_URL = "KEY_url";

    public static void start(Context ctx, String url) {
        Intent intent = new Intent(ctx, FumiWebActivity.class);
        intent.putExtra(KEY_URL, url);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK; without it Android throws.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }
}
