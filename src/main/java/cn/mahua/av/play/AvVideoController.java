package cn.mahua.av.play;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;

import java.io.IOException;
import java.util.Arrays;

import cn.mahua.av.R;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The play screen's controller: back, cast, next, source, HD, episodes, speed, full screen and danmaku
 * buttons (handed to the ControllerClickListener), the parse progress, the announcement, the try-see bar and
 * its end, and the pause ad.
 */
public class AvVideoController extends BaseVideoController implements View.OnClickListener {

    /** Speed labels by the speed index kept under "KEY_SPEED_INDEX". */
    public static final String[] SPEED_LABELS = {"2.00", "1.50", "1.25", "1.00", "0.75", "0.50"};

    private static final int[] BUTTONS = {R.id.iv_av_back, R.id.iv_av_back1, R.id.iv_av_back2, R.id.iv_av_miracast,
            R.id.iv_av_next, R.id.tvPlaySource, R.id.tv_av_hd, R.id.tv_av_selected, R.id.tv_av_speed,
            R.id.btn_pop_danmaku, R.id.tvPayButton, R.id.tvEndPayButton, R.id.tvUpdateButton,
            R.id.tvEndUpdateButton, R.id.iv_av_fullscreen};

    private final OkHttpClient http = new OkHttpClient();
    private ControllerClickListener listener;
    private boolean replayByCurProgress;

    public AvVideoController(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_av_controller, this, true);
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
        setSpeed(SPEED_LABELS[3]);
    }

    public void setControllerClickListener(ControllerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_av_fullscreen) {
            if (mediaPlayer.isFullScreen()) {
                mediaPlayer.stopFullScreen();
            } else {
                mediaPlayer.startFullScreen();
            }
            return;
        }
        boolean back = id == R.id.iv_av_back || id == R.id.iv_av_back1 || id == R.id.iv_av_back2;
        if (back && mediaPlayer.isFullScreen()) {
            mediaPlayer.stopFullScreen();
            return;
        }
        if (id == R.id.btn_pop_danmaku) {
            EditText input = findViewById(R.id.et_danmaku);
            view.setTag(input.getText().toString().trim());
            ((TextView) findViewById(R.id.tv_av_danmaku)).setText(input.getText());
            input.setText("");
        }
        if (listener != null) {
            listener.onClick(view);
        }
        if (back && getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_PLAYING) {
            replayByCurProgress = false;
            findViewById(R.id.ll_av_jiexi).setVisibility(GONE);
            findViewById(R.id.ll_av_try_see_end).setVisibility(GONE);
            findViewById(R.id.iv_av_ad).setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        ((TextView) findViewById(R.id.iv_av_fullscreen)).setText(
                playerState == VideoView.PLAYER_FULL_SCREEN ? R.string.av_exit_full_screen : R.string.av_full_screen);
    }

    /** The address to play for an episode's address: where its redirects lead (as given when unreachable). */
    public String getPlayUrl(String url) {
        try (Response response = http.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.request().url().toString();
        } catch (IOException | IllegalArgumentException e) {
            return url;
        }
    }

    public void showJiexi() {
        ((TextView) findViewById(R.id.tv_av_jiexi)).setText(R.string.av_parsing);
        findViewById(R.id.ll_av_jiexi).setVisibility(VISIBLE);
    }

    /** Parse progress or failure text; callable from any thread. */
    public void updateJiexiProgess(String text) {
        post(() -> {
            ((TextView) findViewById(R.id.tv_av_jiexi)).setText(text);
            findViewById(R.id.ll_av_jiexi).setVisibility(VISIBLE);
        });
    }

    public void showAnnouncement(String text) {
        TextView announcement = findViewById(R.id.tv_av_announcement);
        announcement.setText(text);
        announcement.setVisibility(VISIBLE);
    }

    /** Played share of the video in percent. */
    public float getPercentage() {
        long duration = getDuration();
        return duration > 0 ? mediaPlayer.getCurrentPosition() * 100f / duration : 0f;
    }

    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    public void setReplayByCurProgress(boolean replayByCurProgress) {
        this.replayByCurProgress = replayByCurProgress;
    }

    public boolean isReplayByCurProgress() {
        return replayByCurProgress;
    }

    /** Adds a component to the bottom bar; a live stream has no speed to choose. */
    public void addDefaultControlComponent(View component, boolean isLive) {
        if (component.getParent() == null) {
            ((android.view.ViewGroup) findViewById(R.id.ll_av_bottom)).addView(component, 0);
        }
        findViewById(R.id.tv_av_speed).setVisibility(isLive ? GONE : VISIBLE);
    }

    /** Shows the speed; a tap on it moves to the next faster one (after 2.00 back to 0.50). */
    public void setSpeed(String label) {
        TextView speed = findViewById(R.id.tv_av_speed);
        speed.setText(label + "X");
        speed.setTag((Arrays.asList(SPEED_LABELS).indexOf(label) + SPEED_LABELS.length - 1) % SPEED_LABELS.length);
    }

    /** The pause ad: its image, opening its link on a tap. */
    public void showAd(String link, String image) {
        ImageView ad = findViewById(R.id.iv_av_ad);
        Glide.with(getContext()).load(image).into(ad);
        ad.setOnClickListener(v -> ActivityUtils.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
        ad.setVisibility(VISIBLE);
    }

    /** The try-see bar for a trial of some minutes; -1 hides it. */
    public void showTrySee(int minutes) {
        ((TextView) findViewById(R.id.tv_av_try_see)).setText(getContext().getString(R.string.av_try_see, minutes));
        findViewById(R.id.ll_av_try_see).setVisibility(minutes < 0 ? GONE : VISIBLE);
        if (minutes < 0) {
            findViewById(R.id.ll_av_try_see_end).setVisibility(GONE);
        }
    }

    public void showTrySeeEnd() {
        findViewById(R.id.ll_av_try_see_end).setVisibility(VISIBLE);
    }
}
