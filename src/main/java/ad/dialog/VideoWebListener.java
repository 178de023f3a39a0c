package ad.dialog;

import android.view.View;

import pro.elrevio.fumiad.web.FumiWebActivity;
import pro.elrevio.fumiad.zhike.FumiZhikeQuanPingActivity;

public class VideoWebListener implements View.OnClickListener {
    public final FumiZhikeQuanPingActivity activity;

    public VideoWebListener(FumiZhikeQuanPingActivity activity) {
        this.activity = activity;
    }

    /**
     * Each tap reports a click and opens h5Url in the web activity. CountdownUpdater loads this
     * same value into webView.
     */
    @Override
    public void onClick(View v) {
        NetworkClient.reportZhike(activity.bean.zhikeId, activity.bean.beiZhu, 2, 3); //全屏点击

        FumiWebActivity.start(activity, activity.h5Url);
    }
}
