/*
 * A web view subclass that turns on JavaScript and installs its own client. The client keeps every
 * navigation inside this view and passes page-finished and link events to an optional listener.
 * Until setX5EventListener is called, those events are dropped.
 */
package top.elmeza.vod.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The X5 web view of the web pages: JavaScript on, every link opened in place, and the page events
 * handed to an {@link x5EventListener}.
 */
public class X5WebView extends WebView {

    public x5EventListener eventListener;

    public interface x5EventListener {
        void onPageFinished(WebView view, String url);

        void shouldOverrideUrlLoading(WebView view, String url);
    }

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new PageClient());
    }

    public void setX5EventListener(x5EventListener eventListener) {
        this.eventListener = eventListener;
    }

    class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link here and returns true, so the SDK treats the link as handled. The
            // listener hears of it only after the load has been started.
            view.loadUrl(url);
            if (eventListener != null) {
                eventListener.shouldOverrideUrlLoading(view, url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (eventListener != null) {
                eventListener.onPageFinished(view, url);
            }
        }
    }
}
