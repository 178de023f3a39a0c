/*
 * Close button handler of the full-screen video ad: it finishes the activity, then tells the
 * shared static adCallback that the ad closed.
 */
package ad.dialog;

import android.view.View;

import pro.elrevio.fumiad.zhike.FumiZhikeQuanPingActivity;

public class VideoCloseListener implements View.OnClickListener {
    public final FumiZhikeQuanPingActivity activity;

    public VideoCloseListener(FumiZhikeQuanPingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        FumiZhikeQuanPingActivity.adCallback.onAdClose();
    }
}
