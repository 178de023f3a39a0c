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
     * when buffering reaches 100 or when the same percent is reported twice in a row.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        if (FumiZhikeQuanPingActivity.prepared) {
            if (percent == 100) {
                listener.onFinish();
                FumiZhikeQuanPingActivity.setPrepared(false);
            } else {
                if (percent == FumiZhikeQuanPingActivity.lastBufferPercent) {
                    listener.onFinish();
                    FumiZhikeQuanPingActivity.setPrepared(false);
                }
                FumiZhikeQuanPingActivity.lastBufferPercent = percent;
            }
        }
    }
}
