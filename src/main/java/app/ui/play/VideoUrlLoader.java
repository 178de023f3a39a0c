/*
 * Hands a video URL to the play activity's video view and starts playback. A protocol-relative URL
 * beginning with "//" gets an "https:" prefix. Otherwise, when the shared referer holder contains
 * a specific host name, the URL is set together with request headers. Any other URL is set as it
 * is.
 */
package app.ui.play;

import cn.mahua.av.play.AvVideoView;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import top.elmeza.vod.R;
import top.elmeza.vod.ui.play.NewPlayActivity;

/**
 * 视频链接加载
 */
public final class VideoUrlLoader implements Runnable {
    public final NewPlayActivity playActivity;
    public final String url;
    /**
     * Kotlin ObjectRef shared with the creator, so the referer value is read when run executes,
     * not when this task was built.
     */
    public final Ref.ObjectRef refererHolder;

    public VideoUrlLoader(NewPlayActivity playActivity, String url, Ref.ObjectRef refererHolder) {
        this.playActivity = playActivity;
        this.url = url;
        this.refererHolder = refererHolder;
    }

    @Override
    public final void run() {
        if (StringsKt.startsWith(url, "//", false)) {
            ((AvVideoView) playActivity._$_findCachedViewById(R.id.videoView)).setUrl("https:" + url);
        } else if (refererHolder.element != null && StringsKt.contains((String) refererHolder.element, "bilibili.com", false)) {
            // A fixed pair of Referer and User-Agent headers, rebuilt from the holder's current
            // value on every run.
            Map<String, String> headers = MapsKt.mapOf(
                    new Pair<>("Referer", (String) refererHolder.element),
                    new Pair<>("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) " +
                            "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/85.0.4183.102 Safari/537.36")
            );
            // The activity keeps one header map across runs. It is created with the Referer on
            // first use, and after that the new pair is merged in, overwriting keys with the same
            // name, so any other headers already in the map remain.
            if (NewPlayActivity.getHeaders(playActivity) == null) {
                NewPlayActivity.setHeaders(playActivity,
                        MapsKt.mutableMapOf(new Pair<>("Referer", (String) refererHolder.element)));
                Map<String, String> map = NewPlayActivity.getHeaders(playActivity);
                if (map != null) {
                    map.putAll(headers);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Map<String, String> map = NewPlayActivity.getHeaders(playActivity);
                if (map != null) {
                    map.putAll(headers);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            ((AvVideoView) playActivity._$_findCachedViewById(R.id.videoView)).setUrl(url, NewPlayActivity.getHeaders(playActivity));
        } else {
            ((AvVideoView) playActivity._$_findCachedViewById(R.id.videoView)).setUrl(url);
        }
        ((AvVideoView) playActivity._$_findCachedViewById(R.id.videoView)).start();
    }
}
