// Stand-in for DKPlayer 3.x's com.dueeeke.videoplayer.player.VideoView (not served under this package).
// The real view hands the stream to a device renderer; this one decodes nothing. It opens the address with
// its headers (an HTTP error or a failed connection is the player's error), reads the length the file
// states (an MP4's mvhd box, the #EXTINF lines of an HLS playlist, through its first variant), and then keeps
// a real play state: the position advances with the clock at the set speed, seeks, pauses and completes.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VideoView extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Pattern EXTINF = Pattern.compile("#EXTINF:([0-9.]+)");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnStateChangeListener> listeners = new ArrayList<>();
    private BaseVideoController controller;
    private String url;
    private Map<String, String> headers;
    private int playState = STATE_IDLE;
    private int playerState = PLAYER_NORMAL;
    private int opening;
    private long duration;
    private long position;
    private long startedAt;
    private float speed = 1f;
    private final Runnable completion = () -> {
        this.position = this.duration;
        setPlayState(STATE_PLAYBACK_COMPLETED);
    };

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        setUrl(url, null);
    }

    public void setUrl(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers == null ? null : new HashMap<>(headers);
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
            listeners.remove(this.controller);
        }
        this.controller = controller;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listeners.add(controller);
        controller.setMediaPlayer(this);
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        listeners.add(listener);
    }

    /** Opens the address from the idle state, or plays on from prepared or paused. */
    public void start() {
        if (playState == STATE_IDLE && url != null) {
            open();
        } else if (playState == STATE_PREPARED || playState == STATE_PAUSED) {
            play();
        }
    }

    public void pause() {
        if (playState == STATE_PLAYING) {
            position = getCurrentPosition();
            handler.removeCallbacks(completion);
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (playState == STATE_PAUSED) {
            play();
        }
    }

    /** Back to idle at position 0; the address stays for the next start. */
    public void release() {
        opening++;
        handler.removeCallbacks(completion);
        position = 0;
        duration = 0;
        if (playState != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
    }

    public void seekTo(long pos) {
        position = Math.max(0, duration > 0 ? Math.min(pos, duration) : pos);
        if (playState == STATE_PLAYING) {
            play();
        }
    }

    public void setSpeed(float speed) {
        position = getCurrentPosition();
        this.speed = speed;
        if (playState == STATE_PLAYING) {
            play();
        }
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * The position comes from the clock, unlike the library, which asks its player: the saved
     * position plus elapsed uptime times speed, capped at the duration; for example, 2000 ms
     * saved, with 500 ms elapsed at speed 2, gives 3000.
     */
    public long getCurrentPosition() {
        if (playState != STATE_PLAYING) {
            return position;
        }
        long now = position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return duration > 0 ? Math.min(now, duration) : now;
    }

    /** The stated length in ms; 0 for a live stream, which never completes. */
    public long getDuration() {
        return duration;
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    public boolean isFullScreen() {
        return playerState == PLAYER_FULL_SCREEN;
    }

    /**
     * This stub only records the state and tells the listeners, unlike the library, which also
     * moves the player into the activity's decor view and hides the system bars.
     */
    public void startFullScreen() {
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    public void stopFullScreen() {
        setPlayerState(PLAYER_NORMAL);
    }

    private void open() {
        int ticket = ++opening;
        String address = url;
        Map<String, String> sent = headers;
        setPlayState(STATE_PREPARING);
        new Thread(() -> {
            long length;
            try {
                length = readDuration(address, sent);
            } catch (IOException | RuntimeException e) {
                length = -1;
            }
            long result = length;
            handler.post(() -> {
                if (ticket != opening) {
                    return;
                }
                if (result < 0) {
                    setPlayState(STATE_ERROR);
                    return;
                }
                duration = result;
                position = 0;
                setPlayState(STATE_PREPARED);
                if (ticket == opening && playState == STATE_PREPARED) {
                    play();
                }
            });
        }, "videoview-open").start();
    }

    private void play() {
        handler.removeCallbacks(completion);
        startedAt = SystemClock.uptimeMillis();
        if (playState != STATE_PLAYING) {
            setPlayState(STATE_PLAYING);
        }
        if (duration > 0) {
            // Completion is a timer rather than the decoder reaching the end: the time left
            // divided by the speed, so 10000 ms left at speed 2 fires after 5000 ms.
            handler.postDelayed(completion, (long) Math.ceil((duration - position) / speed));
        }
    }

    private void setPlayState(int state) {
        playState = state;
        for (OnStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStateChanged(state);
        }
    }

    private void setPlayerState(int state) {
        playerState = state;
        for (OnStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(state);
        }
    }

    /**
     * The length comes from fetching the whole body and reading its header data, not from a
     * decoder. An HLS playlist without #EXT-X-ENDLIST gives 0, so it never completes, and a body
     * with no mvhd box is an error.
     */
    private static long readDuration(String address, Map<String, String> headers) throws IOException {
        Request.Builder request = new Request.Builder().url(address);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        byte[] body;
        try (Response response = HTTP.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            body = response.body().bytes();
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        if (text.startsWith("#EXTM3U")) {
            int variant = text.indexOf("#EXT-X-STREAM-INF");
            if (variant >= 0) {
                String uri = text.substring(text.indexOf('\n', variant) + 1).split("\n")[0].trim();
                return readDuration(HttpUrl.get(address).resolve(uri).toString(), headers);
            }
            double seconds = 0;
            Matcher m = EXTINF.matcher(text);
            while (m.find()) {
                seconds += Double.parseDouble(m.group(1));
            }
            return text.contains("#EXT-X-ENDLIST") ? (long) (seconds * 1000) : 0;
        }
        int box = text.indexOf("mvhd");
        if (box < 0) {
            throw new IOException("not a playable stream");
        }
        ByteBuffer mvhd = ByteBuffer.wrap(body, box + 4, body.length - box - 4);
        boolean wide = mvhd.get() == 1;
        mvhd.position(mvhd.position() + 3 + (wide ? 16 : 8));
        long timescale = mvhd.getInt() & 0xffffffffL;
        long units = wide ? mvhd.getLong() : mvhd.getInt() & 0xffffffffL;
        return units * 1000 / timescale;
    }
}
