/*
 * Shows one page in an X5 web view. initView binds the web view and title, routes page events to a
 * listener built on this activity, wires back and close to listeners, and only then loads the
 * "url" extra.
 */
package top.elmeza.vod.ui.play;

import android.widget.TextView;

import app.ui.play.CloseClickListener;
import app.ui.play.X5BackClickListener;
import app.ui.play.X5PageEventListener;

import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;
import top.elmeza.vod.ui.widget.X5WebView;

/** One web page (the String extra "url") in an X5 web view, under a bar with back, title and close. */
public class X5WebActivity extends BaseActivity {

    public X5WebView webView;
    public TextView tvTitle;

    /**
     * Lets the listeners built on this activity reach its web view. The field is null until
     * initView has run.
     */
    public static X5WebView getWebView(X5WebActivity activity) {
        return activity.webView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_x5_web;
    }

    @Override
    protected void initView() {
        webView = (X5WebView) findCachedViewById(R.id.web_view);
        tvTitle = (TextView) findCachedViewById(R.id.tvTitle);
        webView.setX5EventListener(new X5PageEventListener(this));
        findCachedViewById(R.id.tv_back).setOnClickListener(new X5BackClickListener(this));
        findCachedViewById(R.id.tv_close).setOnClickListener(new CloseClickListener(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
