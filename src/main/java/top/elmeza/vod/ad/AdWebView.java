package top.elmeza.vod.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * An ad row of a list: shows the item's ad, a page address or a piece of HTML.
 */
public class AdWebView extends WebView {

    public AdWebView(Context context) {
        super(context);
    }

    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(String ad) {
        if (ad.startsWith("http")) {
            loadUrl(ad);
        } else {
            loadDataWithBaseURL(null, ad, "text/html", "utf-8", null);
        }
    }
}
