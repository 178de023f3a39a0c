/*
 * Starts the full-screen video once its surface exists: it reports the show, attaches the shared
 * static player to the surface, starts playback and reports a full-screen play. If canSkip is set,
 * it calls setCanSkip with false and starts a Timer whose ticks drive CountdownUpdater. Any
 * exception is reported as a failed play and printed.
 */
package ad.dialog;

import android.view.SurfaceHolder;

import java.util.Timer;

import pro.elrevio.fumiad.zhike.FumiZhikeQuanPingActivity;

public class VideoSurfaceCallback implements SurfaceHolder.Callback {
    public final FumiZhikeQuanPingActivity activity;

    public VideoSurfaceCallback(FumiZhikeQuanPingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            FumiZhikeQuanPingActivity.adCallback.onAdShow();
            // The player must already exist here; a null player throws, and the catch reports that
            // as a failed play.
            FumiZhikeQuanPingActivity.mediaPlayer.setDisplay(surfaceHolder);
            FumiZhikeQuanPingActivity.mediaPlayer.start(); //播放器开始播放视频
            NetworkClient.reportZhike(activity.bean.zhikeId, activity.bean.beiZhu, 2, 2); //全屏播放
            if (activity.canSkip) {
                FumiZhikeQuanPingActivity.setCanSkip(activity, false);
                //定时器执行
                activity.countdownTimer = new Timer();
                // Fires immediately and then every second; each tick removes one second from
                // secondsLeft.
                activity.countdownTimer.schedule(new CountdownTimerTask(this), 0L, 1000L);
            }
        } catch (Exception e) {
            NetworkClient.reportZhike(activity.bean.zhikeId, activity.bean.beiZhu, 2, 4); //全屏播放失败
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

}
