package app.ui.play;

import java.util.List;

import app.url.CastCallback;

import dlna.MediaRenderer;

/**
 * The cast (DLNA) controller: finds a renderer on the LAN, sends it the play address, runs its
 * transport (play, pause, stop) and reports what the renderer does through a {@link CastCallback}:
 * {@code onCastResult} with the renderer's state as type, {@code onError} when it can't load.
 */
public class CastController implements MediaRenderer.Listener {

    private static CastController instance;

    private MediaRenderer renderer;
    private CastCallback callback;

    public static synchronized CastController getInstance() {
        if (instance == null) {
            instance = new CastController();
        }
        return instance;
    }

    public void cast(String url, CastCallback callback) {
        this.callback = callback;
        List<MediaRenderer> renderers = MediaRenderer.search();
        if (renderers.isEmpty()) {
            callback.onMessage("未发现可投屏的设备");
            return;
        }
        renderer = renderers.get(0);
        renderer.setListener(this);
        callback.onMessage("正在连接" + renderer.name + "....");
        renderer.setUri(url);
        renderer.play();
    }

    public void start() {
        if (renderer != null) renderer.play();
    }

    public void pause() {
        if (renderer != null) renderer.pause();
    }

    public void stop() {
        if (renderer != null) renderer.stop();
    }

    @Override
    public void onStateChanged(int state) {
        if (callback != null) callback.onCastResult(null, state, null);
    }

    @Override
    public void onError() {
        if (callback != null) callback.onError();
    }
}
