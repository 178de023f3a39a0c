package top.elmeza.vod.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.bridge.AdManager;
import ad.bridge.SplashCallback;
import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;

/** The launcher: shows the splash ad over the screen, then the top-level screen whose tabs host the app's pages. */
public class MainActivity extends BaseActivity {

    /** The splash ad's container, over the tabs until the splash's result comes. */
    public FrameLayout splash;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splash = new FrameLayout(this);
        splash.setBackgroundColor(Color.WHITE);
        splash.setClickable(true);
        addContentView(splash, new ViewGroup.LayoutParams(-1, -1));
        AdManager.showSplash(this, splash, new SplashListener());
    }

    /** Ends the splash on its result, shown or not. */
    final class SplashListener implements SplashCallback {
        @Override
        public void onAdDismiss() {
        }

        @Override
        public void onAdResult(boolean success, String message) {
            // A failed start of the ad layer reports from its own thread.
            runOnUiThread(() -> ((ViewGroup) splash.getParent()).removeView(splash));
        }

        @Override
        public void onAdShow() {
        }
    }
}
