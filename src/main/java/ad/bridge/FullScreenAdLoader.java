/*
 * Loads a CSJ full-screen video for a splash slot and shows it as soon as it loads, attaching a
 * FullScreenAdListener first. On a load error it restores the saved music volume when video sound
 * is off and may report the failure. It then starts a GDT or CSJ image splash in the same
 * container with the same callback, passing false as the third argument.
 */
package ad.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.dialog.NetworkClient;

/**
 * 全屏
 */
public final class FullScreenAdLoader implements TTAdNative.FullScreenVideoAdListener {

    public final SplashCallback callback;
    public final Activity activity;
    public final ViewGroup container;

    @Override
    public void onError(int code, String message) {
        if (!AdManager.config.isVideoSoundOn()) {
            ((AudioManager) AdManager.application.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, AdManager.savedVolume, AudioManager.FLAG_PLAY_SOUND);
        }
        // The failure is reported only when the CSJ splash id is missing. The fallback
        // below runs either way.
        if (AdManager.isIdMissing(AdManager.config.getCsjSplashId())) {
            NetworkClient.reportStatistics(1, 3);
            AdManager.notifySplashResult(callback, false, "csjVideoSplash:" + message + "  " + code);
        }
        // shouldShowByRate on the GDT splash rate picks the GDT splash; otherwise the CSJ splash is
        // used.
        if (AdManager.shouldShowByRate(AdManager.config.getGdtSplashRate())) {
            // Because the failure report above does not stop this branch, the callback can receive
            // onAdResult(false) and afterwards the fallback splash's own show, dismiss and result
            // events.
            AdManager.showGdtSplash(activity, container, false, callback);
        } else {
            AdManager.showCsjSplash(activity, container, false, callback);
        }
        // Logged on every path, after the fallback splash has been started.
        Log.e("fumiad", "csjVideoSplash:" + message + "  " + code);
    }

    public FullScreenAdLoader(SplashCallback splashCallback, Activity activity, ViewGroup viewGroup) {
        this.callback = splashCallback;
        this.activity = activity;
        this.container = viewGroup;
    }

    @Override
    public void onFullScreenVideoCached() {
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        ad.setFullScreenVideoAdInteractionListener(new FullScreenAdListener(this));
        // The video is shown from this load callback; onFullScreenVideoCached is left empty, so
        // the video is not held back until caching finishes.
        ad.showFullScreenVideoAd(activity);
    }

}
