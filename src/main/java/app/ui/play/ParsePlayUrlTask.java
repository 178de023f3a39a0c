/*
 * Resolves the URL to play and hands it on. A URL without "m3u8" is sent through the controller's
 * getPlayUrl, while an m3u8 URL is copied unchanged into resultRef. PlayUrlCheckTask then runs on
 * the UI thread and reads resultRef.
 */
package app.ui.play;

import kotlin.jvm.internal.Ref;

import top.elmeza.vod.ui.play.NewPlayActivity;

/**
 * urlRef holds the input URL and resultRef the output URL, both as Strings in field element.
 */
public final class ParsePlayUrlTask implements Runnable {
    public final NewPlayActivity activity;
    public final Ref.ObjectRef urlRef;
    public final Ref.ObjectRef resultRef;
    public final String url;

    public ParsePlayUrlTask(NewPlayActivity activity, Ref.ObjectRef urlRef, Ref.ObjectRef resultRef, String url) {
        this.activity = activity;
        this.urlRef = urlRef;
        this.resultRef = resultRef;
        this.url = url;
    }

    @Override
    public final void run() {
        // The test is a substring search, so "a.m3u8?t=1" also skips resolution.
        if (((String) urlRef.element).indexOf("m3u8") == -1) {
            resultRef.element = NewPlayActivity.getController(activity).getPlayUrl((String) urlRef.element);
        } else {
            resultRef.element = urlRef.element;
        }

        // 同步ui
        activity.runOnUiThread(new PlayUrlCheckTask(this));


    }
}
