/*
 * Receives the load result of a CSJ full-screen video request and relays it to a VideoAdListener
 * and to the FullScreenVideoHolder. A loaded ad is stored in the holder and wired to a
 * FullScreenVideoCallback. It is shown at once only when an activity was supplied. Errors restore
 * the music volume when sound is off, then report and log.
 */
package ad.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.bridge.AdManager.FullScreenVideoHolder;
import ad.dialog.NetworkClient;

public final class FullScreenVideoLoader implements TTAdNative.FullScreenVideoAdListener {
    public final VideoAdListener listener;
    public final FullScreenVideoHolder callback;
    public final Context context;
    public final Activity activity;

    public FullScreenVideoLoader(VideoAdListener videoAdListener, FullScreenVideoHolder videoBridgeCallback, Context context, Activity activity) {
        this.listener = videoAdListener;
        this.callback = videoBridgeCallback;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        // Volume is restored here as on close, because a failed load produces no close event.
        if (!AdManager.config.isVideoSoundOn()) {
            ((AudioManager) AdManager.application.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, AdManager.savedVolume, AudioManager.FLAG_PLAY_SOUND);
        }
        NetworkClient.reportStatistics(9, 3);
        this.listener.onError("FullScreenVideoAd失败:" + code + "  " + msg);
        this.callback.onError("FullScreenVideoAd失败:" + code + "  " + msg);
        Log.e("fumiad", "FullScreenVideoAd失败:" + code + "  " + msg);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        this.callback.setCsjAd(ad);
        // The interaction listener must be attached before showFullScreenVideoAd so that show and
        // close events are received.
        ad.setFullScreenVideoAdInteractionListener(new FullScreenVideoCallback(this));
        this.callback.setCsjAd(ad);
        this.listener.onAdLoaded(this.callback);
        // With a null activity the ad is only handed out through onAdLoaded and is not shown here.
        if (this.activity != null) {
            ad.showFullScreenVideoAd(this.activity);
        }
    }

    @Override
    public void onFullScreenVideoCached() {
        // Cached is a separate stage after load, signalled to the listener as ready.
        this.listener.onAdReady(this.callback);
    }
}
