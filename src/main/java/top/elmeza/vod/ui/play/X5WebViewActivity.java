package top.elmeza.vod.ui.play;

import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;

import app.ui.play.X5JsBridge;

import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;
import top.elmeza.vod.ui.widget.X5WebView;

/**
 * A web page (the String extra "url") whose buttons, through the JS bridge "x5", choose how the X5
 * core plays the page's videos.
 */
public class X5WebViewActivity extends BaseActivity {

    public X5WebView webView;
    /** The video mode last handed to the X5 core. */
    public Bundle videoParams;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_x5_web_view;
    }

    @Override
    protected void initView() {
        webView = (X5WebView) findCachedViewById(R.id.web_view);
        webView.addJavascriptInterface(new X5JsBridge(this), "x5");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /** The page's own full screen. */
    public static void handleCustomButton(X5WebViewActivity activity) {
        setVideoParams(activity, true, false, 2);
    }

    /** X5's full-screen player. */
    public static void handleX5Button(X5WebViewActivity activity) {
        setVideoParams(activity, false, false, 2);
    }

    /** Played inside the page. */
    public static void handlePageVideo(X5WebViewActivity activity) {
        setVideoParams(activity, false, false, 1);
    }

    /** A small floating window. */
    public static void handleLiteWndButton(X5WebViewActivity activity) {
        setVideoParams(activity, false, true, 2);
    }

    static void setVideoParams(X5WebViewActivity activity, boolean standardFullScreen, boolean supportLiteWnd, int defaultVideoScreen) {
        Bundle data = new Bundle();
        data.putBoolean("standardFullScreen", standardFullScreen);
        data.putBoolean("supportLiteWnd", supportLiteWnd);
        data.putInt("DefaultVideoScreen", defaultVideoScreen);
        // JavaScript calls come on the bridge's thread; the web view is used on its own
        activity.runOnUiThread(() -> {
            activity.videoParams = data;
            if (activity.webView.getX5WebViewExtension() != null) {
                activity.webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
            } else {
                ToastUtils.showShort("未加载X5内核，视频由系统内核播放");
            }
        });
    }
}
