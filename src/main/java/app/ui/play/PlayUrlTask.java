/*
 * Sets the URL on the activity's video view and then starts it. If the play source's parse2
 * contains "ikheader=", or the URL contains mgtv.com, playback uses the activity's header map
 * after its Referer is set. A URL starting with "//" gets "https:" prepended, and any other URL
 * plays without headers.
 */
package app.ui.play;

import android.util.Log;

import app.url.UrlUtils;

import cn.mahua.av.play.AvVideoView;

import com.blankj.utilcode.util.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import top.elmeza.vod.R;
import top.elmeza.vod.ui.play.NewPlayActivity;

public final class PlayUrlTask implements Runnable {
    public final NewPlayActivity activity;
    public final String url;

    public PlayUrlTask(NewPlayActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        // Either condition enters this branch; the inner check repeats the parse2 test, so
        // "ikheader=" takes priority over a mgtv.com URL.
        if (NewPlayActivity.getPlayFrom(activity).getPlayer_info().getParse2().contains("ikheader=")||url.contains("mgtv.com")) {
            if (NewPlayActivity.getPlayFrom(activity).getPlayer_info().getParse2().contains("ikheader=")) {
                Log.d("222ssss" + url, NewPlayActivity.getPlayFrom(activity).getPlayer_info().getParse2()+"_______");
                String referer =
                    UrlUtils.extractEmbeddedUrl(NewPlayActivity.getPlayFrom(activity).getPlayer_info().getParse2());
                // A missing map is created first. An existing map keeps its other headers and only
                // its Referer is replaced, so {User-Agent=x} becomes {User-Agent=x,
                // Referer=<extracted>}.
                if (NewPlayActivity.getHeaders(activity) == null) {
                    Map<String, String> newHeaders = new LinkedHashMap<>();
                    newHeaders.put("Referer", referer);
                    NewPlayActivity.setHeaders(activity, newHeaders);
                }
                Map<String, String> headers = NewPlayActivity.getHeaders(activity);
                if (headers != null) {
                    headers.put("Referer", referer);
                }

            } else {
                if (NewPlayActivity.getHeaders(activity) == null) {
                    Map<String, String> newHeaders = new LinkedHashMap<>();
                    newHeaders.put("Referer", "https://baidu.com/");
                    NewPlayActivity.setHeaders(activity, newHeaders);
                }
                // In this branch the URL always contains mgtv.com, so the mgtv Referer replaces
                // the default or any earlier Referer.
                if (url.contains("mgtv.com")) {
                    Map<String, String> headers = NewPlayActivity.getHeaders(activity);
                    if (headers != null) {
                        headers.put("Referer", "https://pcvideoaliyun.titan.mgtv.com");
                    }
                }
            }
            LogUtils.d("", "====Parse avheaders url=" + NewPlayActivity.getHeaders(activity));
            ((AvVideoView) activity.findCachedViewById(R.id.videoView)).setUrl(url, NewPlayActivity.getHeaders(activity));

        } else if (url.startsWith("//")) {
            ((AvVideoView) activity.findCachedViewById(R.id.videoView)).setUrl("https:" + url);

        } else {
            ((AvVideoView) activity.findCachedViewById(R.id.videoView)).setUrl(url);
        }
        ((AvVideoView) activity.findCachedViewById(R.id.videoView)).start();

    }
}
