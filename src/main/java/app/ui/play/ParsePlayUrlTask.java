package app.ui.play;

import top.elmeza.vod.ui.play.NewPlayActivity;

/**
 * urlRef holds the input URL and resultRef the output URL, both as Strings in field a.
 */
public final class ParsePlayUrlTask implements Runnable {
    public final NewPlayActivity activity;
    public final k.k.b.ha.h_2 urlRef;
    public final k.k.b.ha.h_2 resultRef;
    public final String url;

    public ParsePlayUrlTask(NewPlayActivity activity, k.k.b.ha.h_2 urlRef, k.k.b.ha.h_2 resultRef, String url) {
        this.activity = activity;
        this.urlRef = urlRef;
        this.resultRef = resultRef;
        this.url = url;
    }

    @Override
    public final void run() {
        // URLs containing "m3u8" are used as given; all others are resolved through the
        // controller. The result is then checked on the UI thread by PlayUrlCheckTask.
        if (((String) urlRef.a).indexOf("m3u8") == -1) {
            String playUrl = NewPlayActivity.getController(activity).getPlayUrl((String) urlRef.a);
            resultRef.a = playUrl;
        } else {
            resultRef.a = (String) urlRef.a;
        }

        // 同步ui
        activity.runOnUiThread(new PlayUrlCheckTask(this));


    }
}
