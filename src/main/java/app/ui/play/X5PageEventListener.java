/*
 * Copies the web page's title into X5WebActivity's title view, both when a page finishes loading
 * and when a URL load is intercepted.
 */
package app.ui.play;

import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;

import top.elmeza.vod.ui.play.X5WebActivity;
import top.elmeza.vod.ui.widget.X5WebView;

/**
 * 设定一个页面事件的监听器。
 */
public class X5PageEventListener implements X5WebView.x5EventListener{
    public final X5WebActivity activity;

    public X5PageEventListener(X5WebActivity x5WebActivity) {
        this.activity = x5WebActivity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // A missing or empty title leaves the previous heading in place rather than blanking it.
        if (webView == null || webView.getTitle() == null || webView.getTitle().equals("")){
            return;
        }
        TextView textView = this.activity.tvTitle;
        // The title view is null-checked, so the update is skipped when it is not set.
        if (textView != null){
            textView.setText(webView.getTitle());
        }
    }

    @Override
    public void shouldOverrideUrlLoading(WebView webView, String url) {
        if (webView.getTitle() == null || webView.getTitle().equals("")) {
            return;
        }
        TextView tvTitle = this.activity.tvTitle;
        if (tvTitle != null) {
            tvTitle.setText(webView.getTitle());
        }
    }
}
