/*
 * Runnable that plays a url in the activity's video view, sending the activity's headers with the
 * request.
 */
package app.ui.play;

import top.elmeza.vod.ui.play.PlayActivity;

public class PlayUrlRunnable implements Runnable {
    public final PlayActivity activity;
    public final String url;

    public PlayUrlRunnable(PlayActivity activity,String url) {
        this.activity =activity;
        this.url =url;
    }

    @Override
    public void run() {
        // The view is released first so the previous stream is dropped before the new url is set.
        activity.videoView.release();
        // A protocol-relative url that starts with // gets https: put in front; any other url is
        // used as given.
        if(url.startsWith("//")){
            activity.videoView.setUrl("https:"+url, PlayActivity.getHeaders(activity));
        }else{
            activity.videoView.setUrl(url,PlayActivity.getHeaders(activity));//url为视频播放地址
        }
        activity.videoView.start();
    }
}
