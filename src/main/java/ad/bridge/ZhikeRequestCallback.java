/*
 * Handles the server response for a direct ad. It parses the JSON into an AdBean, stores it in the
 * holder and starts preparing its video with a ZhikeLauncher. Request failures and exceptions in
 * storing or playing reach both the listener and the holder as errors.
 */
package ad.bridge;

import android.app.Activity;

import org.json.JSONObject;

import pro.elrevio.fumiad.zhike.FumiZhikeQuanPingActivity;
import pro.elrevio.fumiadrelease.AdBean;

import ad.bridge.AdManager.FullScreenVideoHolder;
import ad.dialog.NetworkClient;

public final class ZhikeRequestCallback implements NetworkClient.ResponseCallback {
    /**
     * Stores the parsed ad and receives error events alongside adListener.
     */
    public final FullScreenVideoHolder bridgeCallback;
    public final VideoAdListener adListener;
    public final Activity activity;

    public ZhikeRequestCallback(FullScreenVideoHolder videoBridgeCallback, VideoAdListener videoAdListener, Activity activity) {
        this.bridgeCallback = videoBridgeCallback;
        this.adListener = videoAdListener;
        this.activity = activity;
    }

    @Override
    public void onFailure(String msg) {
        this.adListener.onError(msg);
        this.bridgeCallback.onError(msg);
    }

    @Override
    public void onSuccess(String resp) {
        // If any of the four keys is missing, getString throws and the bean stays null; playVideo
        // then throws on the null bean, and the second catch reports the error.
        AdBean bean = null;
        try {
            JSONObject json = new JSONObject(resp);
            String zhikeId = json.getString("zhikeId");
            String beiZhu = json.getString("beiZhu");
            String shiPin = json.getString("shiPin");
            String h5 = json.getString("h5");
            bean = new AdBean(zhikeId, beiZhu, shiPin, h5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.bridgeCallback.setZhikeAd(bean);
            FumiZhikeQuanPingActivity.playVideo(bean, new ZhikeLauncher(this, bean));
        } catch (Exception e) {
            e.printStackTrace();
            this.adListener.onError(AdManager.stackTraceOf(e));
            this.bridgeCallback.onError(AdManager.stackTraceOf(e));
        }
    }
}
