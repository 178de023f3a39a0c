package top.elmeza.vod.ui.browser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;

/** An in-app browser: loads the String extra "url" (the online pay page) in a web view. */
public class BrowserActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initView() {
        WebView webView = (WebView) findCachedViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
        findCachedViewById(R.id.tv_close).setOnClickListener(view -> finish());
    }
}
