/*
 * Configures and starts the video view after JiexiHttpCallback has probed the URL. Only a 403
 * status plays with the activity's header map, and mgtv Referer and User-Agent entries are merged
 * in first when the URL is from mgtv.com. Any other status, or none at all, plays without headers.
 */
package app.ui.play;

import cn.mahua.av.play.AvVideoView;

import com.blankj.utilcode.util.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import top.elmeza.vod.R;
import top.elmeza.vod.ui.play.NewPlayActivity;

public final class SetVideoUrlTask implements Runnable {
    public final JiexiHttpCallback callback;
    public final Integer statusCode;

    public SetVideoUrlTask(JiexiHttpCallback callback, Integer statusCode) {
        this.callback = callback;
        this.statusCode = statusCode;
    }

    @Override
    public final void run() {
        // The null check guards the unboxing in the comparison; a null code comes from a request
        // that got no response.
        if (statusCode != null && statusCode == 403) {
            if (callback.url.contains("mgtv.com")) {
                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("Referer", "https://www.mgtv.com/");
                headers.put("User-Agent", "6666");
                // With no map yet, one is made with the baidu Referer and putAll then replaces it,
                // leaving {Referer=mgtv, User-Agent=6666}. An existing map keeps its other keys.
                if (NewPlayActivity.getHeaders(callback.activity) == null) {
                    Map<String, String> defaultHeaders = new LinkedHashMap<>();
                    defaultHeaders.put("Referer", "https://baidu.com/");
                    NewPlayActivity.setHeaders(callback.activity, defaultHeaders);
                    NewPlayActivity.getHeaders(callback.activity).putAll(headers);
                } else {
                    NewPlayActivity.getHeaders(callback.activity).putAll(headers);
                }
                LogUtils.d("", "====Parse  url=" + callback.url);
                LogUtils.d("", "====Parse avheaderss url=" + NewPlayActivity.getHeaders(callback.activity));
            }
            ((AvVideoView) callback.activity.findCachedViewById(R.id.videoView)).setUrl(callback.url, NewPlayActivity.getHeaders(callback.activity));
        } else {
            ((AvVideoView) callback.activity.findCachedViewById(R.id.videoView)).setUrl(callback.url);
        }
        ((AvVideoView) callback.activity.findCachedViewById(R.id.videoView)).start();
    }
}
