/*
 * Probes a direct link and hands the result to the player. The response's status code, or null
 * when there is no response, goes to SetVideoUrlTask, which is posted on the video view and
 * chooses headers from that code. A failed request posts UnplayableToastRunnable to the UI thread
 * instead.
 */
package app.ui.play;

import app.util.http.HttpCallback;


import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

import top.elmeza.vod.R;
import top.elmeza.vod.ui.play.NewPlayActivity;

/**
 * 直链的接口回调
 */
public final class JiexiHttpCallback implements HttpCallback {
    public final NewPlayActivity activity;
    public final String url;


    public JiexiHttpCallback(NewPlayActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onResponse(@Nullable okhttp3.Call call, @Nullable okhttp3.Response response) throws IOException {
        if (response != null) {
            okhttp3.ResponseBody body = response.body();
            if (body != null) {
                // Only the status code is used; string() reads the whole body and also closes it.
                body.string();
            }
        }
        Integer statusCode = null;
        if (response!=null){
            statusCode=response.code();
        }
        LogUtils.d("", "====Parse avheaderss1 url=" + statusCode);
        activity.findCachedViewById(R.id.videoView).post( new SetVideoUrlTask(this,statusCode));
    }

    @Override
    public void onFailure(@Nullable okhttp3.Call call, @Nullable IOException e) {
        activity.getActivity().runOnUiThread(new UnplayableToastRunnable(this));
    }


}
