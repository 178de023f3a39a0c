/*
 * Plays a direct ad video full screen, with skip and close controls and a web view for the ad's
 * page. playVideo runs before the activity exists: it creates the static MediaPlayer and starts
 * preparing it, and the prepare listener leads to launch. launch stores the VideoAdListener
 * statically and starts this activity with the bean in the intent. Surface, click and timer
 * helpers in other classes act on this activity's fields. The player pauses and resumes with the
 * activity and is released in onDestroy.
 */
package pro.elrevio.fumiad.zhike;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.Timer;

import pro.elrevio.fumiad.R;
import pro.elrevio.fumiadrelease.AdBean;

import ad.bridge.AdManager;
import ad.bridge.VideoAdListener;
import ad.dialog.DensityUtil;
import ad.dialog.NetworkClient;
import ad.dialog.VideoCloseListener;
import ad.dialog.VideoSkipListener;
import ad.dialog.VideoSurfaceCallback;
import ad.dialog.VideoWebListener;
import ad.video.VideoBufferingListener;
import ad.video.VideoPreparedListener;

public class FumiZhikeQuanPingActivity extends AppCompatActivity {

    public TextView timeText;
    public SurfaceView videoSurface;

    public Timer countdownTimer;
    /**
     * Static so it can be created in playVideo and used later by this activity; only one ad video
     * can exist at a time.
     */
    public static MediaPlayer mediaPlayer;
    public View skipCloseButton, skipButton;
    public RelativeLayout jumpLayout, adLayout, webLayout;
    public WebView webView;
    public boolean canSkip = true;
    /**
     * Set true as soon as playVideo starts; helpers may change it through setPrepared.
     */
    public static boolean prepared;
    public String h5Url;
    public AdBean bean;

    /**
     * Static progress state shared with the player and timer helpers.
     */
    public static int lastBufferPercent = 0, secondsLeft = 0;
    /**
     * Set by launch, so it holds the listener of the most recent launch.
     */
    public static VideoAdListener adCallback = null;

    public Handler handler = new Handler();
    public int counter = 0;

    public interface PlaybackListener {
        void onPrepare();

        void onFinish();
    }

    public static void playVideo(AdBean bean, final PlaybackListener listener) {
        prepared = true;
        mediaPlayer = new MediaPlayer();
        try {
            // shiPin is the video source; prepareAsync lets preparation finish later on its own.
            mediaPlayer.setDataSource(bean.shiPin);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new VideoPreparedListener(listener));
            mediaPlayer.setOnBufferingUpdateListener(new VideoBufferingListener(listener));
        } catch (IOException e) {
            // Only an IOException from setDataSource is reported here, as (2, 4); no listener is
            // told.
            NetworkClient.reportZhike(bean.zhikeId, bean.beiZhu, 2, 4);
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fumi_activity_zhike_quan_ping);
        // Read with the same key launch writes; a start without that extra makes the next line
        // throw.
        bean = getIntent().getParcelableExtra("KEY_bean");
        h5Url = bean.h5;

        videoSurface = findViewById(R.id.surfaceView);
        webView = findViewById(R.id.webView);
        // JavaScript is enabled for the web view that shows the h5 page.
        webView.getSettings().setJavaScriptEnabled(true);

        timeText = findViewById(R.id.tv_time);
        jumpLayout = findViewById(R.id.rl_jump);
        adLayout = findViewById(R.id.rl_ad);
        webLayout = findViewById(R.id.rl_web);
        skipCloseButton = findViewById(R.id.v_jump_x);
        skipButton = findViewById(R.id.v_jump);

        // The skip button uses the splash skip size from config, converted from dp.
        skipButton.getLayoutParams().width = DensityUtil.dp2px(this, AdManager.config.getSplashSkipWidth());
        skipButton.getLayoutParams().height = DensityUtil.dp2px(this, AdManager.config.getSplashSkipHeight());
        skipButton.setOnClickListener(new VideoSkipListener(this));

        // The close button is square, sized by the dialog close size.
        skipCloseButton.getLayoutParams().width = DensityUtil.dp2px(this, AdManager.config.getDialogCloseSize());
        skipCloseButton.getLayoutParams().height = DensityUtil.dp2px(this, AdManager.config.getDialogCloseSize());
        skipCloseButton.setOnClickListener(new VideoCloseListener(this));

        videoSurface.setOnClickListener(new VideoWebListener(this));
        // The surface callback decides when the video is attached to the display surface.
        videoSurface.getHolder().addCallback(new VideoSurfaceCallback(this));
    }

    public static void launch(Activity activity, AdBean adBean, VideoAdListener callback) {
        Intent intent = new Intent(activity, FumiZhikeQuanPingActivity.class);
        intent.putExtra("KEY_bean", adBean);
        adCallback = callback;
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Returns its argument so callers can set and test the flag in one expression.
     */
    public static boolean setCanSkip(FumiZhikeQuanPingActivity activity, boolean b) {
        activity.canSkip = b;
        return b;
    }

    public static boolean setPrepared(boolean b) {
        prepared = b;
        return b;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so countdown ticks stop after the activity is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Clearing the static player lets the next playVideo start fresh and keeps onPause and
            // onResume from using a released player.
            mediaPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            // Paused in the background and restarted in onResume, which also starts playback on
            // the first resume if the player exists.
            mediaPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }
}
