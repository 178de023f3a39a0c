/*
 * Exposes four hooks to scripts on X5WebViewActivity's page. Each @JavascriptInterface method
 * forwards straight to a static handler on the activity, passing along the activity held here.
 */
package app.ui.play;

import android.webkit.JavascriptInterface;

import top.elmeza.vod.ui.play.X5WebViewActivity;

// 定义一个js桥梁类-。-
public class X5JsBridge implements TextCallback{
    public final X5WebViewActivity activity;

    public X5JsBridge(X5WebViewActivity activity) {
        this.activity = activity;
    }

    // 定义一个js可以访问的方法。
    @JavascriptInterface
    public void onCustomButtonClicked() {
        X5WebViewActivity.handleCustomButton(activity);
    }

    @JavascriptInterface
    public void onX5ButtonClicked() {
        X5WebViewActivity.handleX5Button(activity);
    }

    @JavascriptInterface
    public void onPageVideoClicked() {
        X5WebViewActivity.handlePageVideo(activity);
    }

    @JavascriptInterface
    public void onLiteWndButtonClicked() {
        X5WebViewActivity.handleLiteWndButton(activity);
    }

    @Override
    public void onResult(String result) {

    }
}
