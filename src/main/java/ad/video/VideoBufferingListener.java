package ad.video;

import android.media.MediaPlayer;

import pro.elrevio.fumiad.zhike.FumiZhikeQuanPingActivity;

public final class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    public final FumiZhikeQuanPingActivity.PlaybackListener listener;

    public VideoBufferingListener(FumiZhikeQuanPingActivity.PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * Calls onFinish at most once per prepare, because prepared is cleared right after. It fires
     * when buffering reaches 100 or when the same percent is reported twice in a row; videoWidth
     * holds the last reported percent.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        if (FumiZhikeQuanPingActivity.prepared) {
            if (i == 100) {
                listener.onFinish();
                FumiZhikeQuanPingActivity.setPrepared(false);
            } else {
                if (i == FumiZhikeQuanPingActivity.videoWidth) {
                    listener.onFinish();
                    FumiZhikeQuanPingActivity.setPrepared(false);
                }
                FumiZhikeQuanPingActivity.videoWidth = i;
            }
        }
    }
}
