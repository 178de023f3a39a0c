/*
 * Receives parse results for NewPlayActivity and writes them into the activity through its static
 * accessors. A usable URL is stored as the play URL and current URL only while nothing is playing.
 * An empty URL schedules a retry on the UI thread, and errors and progress text go to the
 * controller's parse display.
 */
package app.ui.play;

import android.util.Log;

import app.url.CastCallback;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

import top.elmeza.vod.ui.play.NewPlayActivity;

public final class JiexiCallback implements CastCallback {
    public final NewPlayActivity activity;

    public JiexiCallback(NewPlayActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(@Nullable String url, int position, @Nullable Map<String, String> headers) {
        System.out.println("===Jiexi onSuccess 坐标：" + position + " url=" + url);

        System.out.println("---play----onSuccess"+url);
        // Once the activity is marked as parse-failed, later successes are only logged and
        // dropped.
        if (NewPlayActivity.isParseFailed(activity)) {
            Log.d(NewPlayActivity.getTag(activity), "====ParseonFail  \n url=" + url);
            return;
        } else {
            Log.d(NewPlayActivity.getTag(activity), "====ParseonSuccess  \n url=" + url);
            // The reported position becomes curFailIndex, which PlayUrlCheckTask passes to the
            // next parser run.
            NewPlayActivity.setCurFailIndex(activity, position);
            if (headers!=null){
                NewPlayActivity.setHeaders(activity, headers);
            }
            System.out.println("---play----onSuccess=false curFailIndex=" + NewPlayActivity.getCurFailIndex(activity) + " 当前url"+url);
            if (url != null && url.length() != 0) {
                System.out.println("---play----isPlay="+NewPlayActivity.isPlaying(activity));
                // Setting the playing flag below means the first usable URL wins, and later
                // successes keep the current one.
                if (!NewPlayActivity.isPlaying(activity)) {
                    Log.d(NewPlayActivity.getTag(activity), "====ParseonSuccess  play（） url=" + url);
                    NewPlayActivity.setPlayUrl(activity, url);
                    NewPlayActivity.setCurrentUrl(activity, url);
                    NewPlayActivity.setPlaying(activity, true);
                    //播放url 没有播放的时候才播放
                }
            } else {
                System.out.println("===修复onSuccess");
                // A success without a URL is treated as a miss and retried through RetryParseTask.
                activity.runOnUiThread(new RetryParseTask(this));
            }
        }
    }

    @Override
    public void onError() {
        NewPlayActivity.getController(activity).updateJiexiProgess("获取资源失败,请换来源或者联系客服解决！");
    }

    @Override
    public void onProgress(@Nullable String percent) {
        NewPlayActivity.getController(activity).updateJiexiProgess(percent);

    }

}
