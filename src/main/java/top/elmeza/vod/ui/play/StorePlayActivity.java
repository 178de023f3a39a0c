/*
 * Plays the address passed in the "url" extra as soon as the views are set up, with no detail
 * fetch. Clicks on the controller and changes in player state go to the helper listeners, and
 * setFullScreen is what they can use to switch between portrait and landscape.
 */
package top.elmeza.vod.ui.play;

import android.content.pm.ActivityInfo;
import android.view.View;

import app.ui.play.BackClickListener;
import app.ui.play.PlayerStateListener;

import cn.mahua.av.play.AvVideoController;
import cn.mahua.av.play.AvVideoView;

import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;

/** A simpler play screen: plays the String extra "url"; its back icons close it. */
public class StorePlayActivity extends BaseActivity {

    public AvVideoView videoView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_play;
    }

    @Override
    protected void initView() {
        videoView = (AvVideoView) findCachedViewById(R.id.videoView);
        AvVideoController controller = new AvVideoController(this);
        // Clicks on the controller, including its back icons, go to BackClickListener.
        controller.setControllerClickListener(new BackClickListener(this));
        videoView.setVideoController(controller);
        videoView.addOnStateChangeListener(new PlayerStateListener(this));
        // A missing "url" extra gives setUrl null.
        videoView.setUrl(getIntent().getStringExtra("url"));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        videoView.release();
        super.onDestroy();
    }

    /** Full screen: the title bar hidden and the screen turned to landscape. */
    public static void setFullScreen(StorePlayActivity activity, boolean fullScreen) {
        activity.findCachedViewById(R.id.tvTitle).setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        // The orientation is forced rather than left to the sensor: landscape when full screen,
        // portrait otherwise.
        activity.setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
