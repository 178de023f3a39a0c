/*
 * Bridges the direct-ad video player's prepare and finish events to the VideoAdListener of a
 * ZhikeRequestCallback. On prepare it signals loaded and opens the full-screen activity when an
 * activity is available.
 */
package ad.bridge;

import pro.elrevio.fumiad.zhike.FumiZhikeQuanPingActivity;
import pro.elrevio.fumiadrelease.AdBean;

public class ZhikeLauncher implements FumiZhikeQuanPingActivity.PlaybackListener {
    public final ZhikeRequestCallback parent;
    public final AdBean bean;

    public ZhikeLauncher(ZhikeRequestCallback zhike, AdBean bean) {
        this.parent = zhike;
        this.bean = bean;
    }

    @Override
    public void onFinish() {
        // Finishing the buffer is reported as ready.
        this.parent.adListener.onAdReady(this.parent.bridgeCallback);
    }

    @Override
    public void onPrepare() {
        this.parent.adListener.onAdLoaded(this.parent.bridgeCallback);
        // Without an activity the ad is only signalled as loaded and no screen is opened.
        if (this.parent.activity != null) {
            FumiZhikeQuanPingActivity.launch(this.parent.activity, this.bean, this.parent.adListener);
        }
    }
}
