/*
 * Skip handler of the full-screen video ad: it shows the web layout in place of the video,
 * releases the shared static player and sets it to null, then reports the skip to adCallback.
 */
package ad.dialog;

import android.view.View;

import pro.elrevio.fumiad.zhike.FumiZhikeQuanPingActivity;

public class VideoSkipListener implements View.OnClickListener {
    public final FumiZhikeQuanPingActivity activity;

    public VideoSkipListener(FumiZhikeQuanPingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webLayout.setVisibility(View.VISIBLE);
        activity.adLayout.setVisibility(View.GONE);
        //释放播放器
        FumiZhikeQuanPingActivity.mediaPlayer.release();
        FumiZhikeQuanPingActivity.mediaPlayer = null;
        FumiZhikeQuanPingActivity.adCallback.onSkippedVideo();
    }
}
