package dlna;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for a DLNA media renderer on the LAN (a TV that plays what it is sent): the device can't
 * be had, so this one keeps the transport state of its AVTransport service. It fetches the media it
 * is sent (an address it can't fetch is an error) and reports each state change, like a renderer's
 * events, on a thread of its own.
 */
public class MediaRenderer {

    public static final int STOPPED = 0;
    public static final int TRANSITIONING = 1;
    public static final int PLAYING = 2;
    public static final int PAUSED = 3;

    public interface Listener {
        void onStateChanged(int state);

        void onError();
    }

    private static final List<MediaRenderer> LAN = Collections.singletonList(new MediaRenderer("客厅的电视"));

    /** The renderers a search of the LAN finds. */
    public static List<MediaRenderer> search() {
        return LAN;
    }

    public final String name;
    private final ExecutorService events = Executors.newSingleThreadExecutor();
    private Listener listener;
    private String uri;
    private int state = STOPPED;
    private int loads;

    public MediaRenderer(String name) {
        this.name = name;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public synchronized int getState() {
        return state;
    }

    /** SetAVTransportURI: a new address stops what was playing. */
    public synchronized void setUri(String uri) {
        this.uri = uri;
        loads++;
        change(STOPPED);
    }

    public synchronized void play() {
        if (state == PAUSED) {
            change(PLAYING);
        } else if (state == STOPPED) {
            change(TRANSITIONING);
            String media = uri;
            int load = loads;
            events.execute(() -> loaded(load, fetch(media)));
        }
    }

    public synchronized void pause() {
        if (state == PLAYING) {
            change(PAUSED);
        }
    }

    public synchronized void stop() {
        loads++;
        change(STOPPED);
    }

    private synchronized void loaded(int load, boolean fetched) {
        if (load != loads || state != TRANSITIONING) {
            return;
        }
        if (fetched) {
            change(PLAYING);
        } else {
            state = STOPPED;
            Listener to = listener;
            events.execute(() -> {
                if (to != null) to.onError();
            });
        }
    }

    private void change(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        Listener to = listener;
        events.execute(() -> {
            if (to != null) to.onStateChanged(newState);
        });
    }

    private static boolean fetch(String media) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(media).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            int code = connection.getResponseCode();
            connection.disconnect();
            return code < 400;
        } catch (Exception e) {
            return false;
        }
    }
}
