package ad.video;

import android.media.MediaPlayer;

import pro.elrevio.fumiad.zhike.FumiZhikeQuanPingActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final FumiZhikeQuanPingActivity.PlaybackListener listener;

    public VideoPreparedListener(FumiZhikeQuanPingActivity.PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the duration in whole seconds in secondsLeft; for example, 15 300 ms gives 15.
     * CountdownUpdater then lowers that value once per second.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // 视频加载完毕
        FumiZhikeQuanPingActivity.secondsLeft =
                FumiZhikeQuanPingActivity.mediaPlayer.getDuration() / 1000;
        listener.onPrepare();
    }
}
