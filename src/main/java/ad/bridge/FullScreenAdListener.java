/*
 * Handles events of a CSJ full-screen video started by FullScreenAdLoader and maps them onto the
 * loader's SplashCallback. Closing counts as a successful splash, and a video bar click reports
 * statistics and a dismiss. On show it reports statistics, tells the callback, toasts the skip
 * hint, and posts ToastTask to repeat the hint 3.4 seconds later. Skipping and completion are
 * ignored.
 */
package ad.bridge;

import android.content.Context;
import android.media.AudioManager;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.dialog.NetworkClient;

public class FullScreenAdListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final FullScreenAdLoader owner;

    public FullScreenAdListener(FullScreenAdLoader loader) {
        this.owner = loader;
    }

    @Override
    public void onAdClose() {
        AdManager.notifySplashResult(owner.callback, true, "成功");
        // The volume returns to AdManager.savedVolume unless the video sound is on.
        if (!AdManager.config.isVideoSoundOn()) {
            ((AudioManager) AdManager.application.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, AdManager.savedVolume, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    @Override
    public void onAdShow() {
        NetworkClient.reportStatistics(1, 1);
        owner.callback.onAdShow();
        Toast.makeText(owner.activity, "5秒后右上角可跳过广告", Toast.LENGTH_LONG).show();
        // 3400 ms is just under the Android long toast duration, so the repeated hint is queued as
        // the first one is ending.
        AdManager.handler.postDelayed(new ToastTask(this), 3400L);
    }

    @Override
    public void onAdVideoBarClick() {
        NetworkClient.reportStatistics(1, 2);
        owner.callback.onAdDismiss();
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onVideoComplete() {
    }
}
