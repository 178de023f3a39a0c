/*
 * Back button for the web page screen. It steps back through the WebView's history while any
 * remains, and finishes the activity only once there is none.
 */
package app.ui.play;

import android.view.View;

import top.elmeza.vod.ui.play.X5WebActivity;

/**
 * WebView回退。
 */
public class X5BackClickListener implements View.OnClickListener{
    public final X5WebActivity activity;

    public X5BackClickListener(X5WebActivity x5WebActivity) {
        this.activity = x5WebActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (X5WebActivity.getWebView(this.activity).canGoBack()) {
            X5WebActivity.getWebView(this.activity).goBack();
        } else {
            this.activity.finish();
        }
    }
}
