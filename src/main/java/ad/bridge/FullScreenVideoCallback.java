/*
 * Forwards the CSJ full-screen video's interaction events to both the VideoAdListener and the
 * holder kept by FullScreenVideoLoader. Show, bar-click and close events also report statistics or
 * restore the volume.
 */
package ad.bridge;

import android.content.Context;
import android.media.AudioManager;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.dialog.NetworkClient;

public class FullScreenVideoCallback implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final FullScreenVideoLoader parent;

    public FullScreenVideoCallback(FullScreenVideoLoader fullScreenVideoLoader) {
        this.parent = fullScreenVideoLoader;
    }

    @Override
    public void onAdClose() {
        // When video sound is configured off, the music stream is set back to
        // AdManager.savedVolume before the close is forwarded.
        if (!AdManager.config.isVideoSoundOn()) {
            ((AudioManager) AdManager.application.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, AdManager.savedVolume, AudioManager.FLAG_PLAY_SOUND);
        }
        this.parent.listener.onAdClose();
        this.parent.callback.onAdClose();
    }

    @Override
    public void onAdShow() {
        Toast.makeText(this.parent.context, "5秒后右上角可跳过广告", Toast.LENGTH_LONG).show();
        // The same hint is shown again after 3400 ms, just before a long toast's roughly 3.5 s
        // display ends, so it stays visible longer.
        AdManager.handler.postDelayed(new ToastRunnable(this), 3400);
        NetworkClient.reportStatistics(9, 1);
        this.parent.listener.onAdShow();
        this.parent.callback.onAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
        NetworkClient.reportStatistics(9, 2);
        // A click on the video bar is passed on as onAdStart to both receivers.
        this.parent.listener.onAdStart();
        this.parent.callback.onAdStart();
    }

    @Override
    public void onSkippedVideo() {
        this.parent.listener.onSkippedVideo();
        this.parent.callback.onSkippedVideo();
    }

    @Override
    public void onVideoComplete() {
        this.parent.listener.onVideoComplete();
        this.parent.callback.onVideoComplete();
    }
}
