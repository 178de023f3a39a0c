/*
 * Starts a download of one episode from a list of URL entries when a view is clicked. If the
 * entry's URL contains none of ".mp4", ".m3u8", "/m3u8?" or ".flv", the entry is overwritten in
 * the shared list with the player's current URL. An empty URL after that step stops the click with
 * a hint to play the episode first. Otherwise a start toast is shown and the task is handed to
 * TaskManager under a name built from the video title and the episode name.
 */
package app.ui.play;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.download.TaskManager;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.List;

import top.elmeza.vod.bean.UrlBean;
import top.elmeza.vod.ui.play.VideoDetailFragment;

/**
 * One instance is bound per episode button: downloadIndex picks the entry in urls, and that entry
 * is read and possibly rewritten on every click.
 */
public final class CacheClickListener implements View.OnClickListener {
    public final VideoDetailFragment fragment;
    public final List urls;
    public final int downloadIndex;

    @Override
    public final void onClick(View v) {
        String title = VideoDetailFragment.getVideo(this.fragment).getVodName();
        // The name is built before any URL rewrite, from the title and episode name joined by a
        // tab, for example "Show\tEp 3".
        String name = title + "\t" + ((UrlBean) this.urls.get(this.downloadIndex)).getName();
        String url = ((UrlBean) this.urls.get(this.downloadIndex)).getUrl();
        // 地址不是可直接缓存的格式时，改用播放器当前的地址（去掉空白）
        if (!StringsKt.contains(url, ".mp4", false)) {
            String m3u8Url = ((UrlBean) this.urls.get(this.downloadIndex)).getUrl();
            if (!StringsKt.contains(m3u8Url, ".m3u8", false)) {
                String queryUrl = ((UrlBean) this.urls.get(this.downloadIndex)).getUrl();
                if (!StringsKt.contains(queryUrl, "/m3u8?", false)) {
                    String flvUrl = ((UrlBean) this.urls.get(this.downloadIndex)).getUrl();
                    if (!StringsKt.contains(flvUrl, ".flv", false)) {
                        UrlBean bean = (UrlBean) this.urls.get(this.downloadIndex);
                        String playUrl = VideoDetailFragment.getPlayer(this.fragment).getPlayUrl();
                        bean.setUrl(new Regex("\\s").replace(playUrl, ""));
                    }
                }
            }
        }

        CharSequence currentUrl = ((UrlBean) this.urls.get(this.downloadIndex)).getUrl();
        boolean hasUrl = currentUrl.length() > 0;
        // An empty URL contains none of the four markers, so every empty URL reaches the toast and
        // return. A non-empty URL goes on to download whatever its format.
        if (!hasUrl) {
            url = ((UrlBean) this.urls.get(this.downloadIndex)).getUrl();
            if (!StringsKt.contains(url, ".mp4", false)) {
                String m3u8Url = ((UrlBean) this.urls.get(this.downloadIndex)).getUrl();
                if (!StringsKt.contains(m3u8Url, ".m3u8", false)) {
                    String queryUrl = ((UrlBean) this.urls.get(this.downloadIndex)).getUrl();
                    if (!StringsKt.contains(queryUrl, "/m3u8?", false)) {
                        String flvUrl = ((UrlBean) this.urls.get(this.downloadIndex)).getUrl();
                        if (!StringsKt.contains(flvUrl, ".flv", false)) {
                            Toast.makeText(this.fragment.getActivity(), "请正常播放后再点击下载", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
            }
        }

        // The toast counts from one: index 0 shows episode 1.
        Toast.makeText(this.fragment.getActivity(), "开始缓存第" + (this.downloadIndex + 1) + "集", Toast.LENGTH_SHORT).show();
        FragmentActivity activity = this.fragment.getActivity();
        String downloadUrl = ((UrlBean) this.urls.get(this.downloadIndex)).getUrl();
        // The URL is read again after the possible rewrite, so the download uses the player's
        // address when one was substituted.
        TaskManager.startDownload(activity, downloadUrl, name, VideoDetailFragment.getVideo(this.fragment).getDownloadExtra());
        Log.d("down11111", "" + ((UrlBean) this.urls.get(this.downloadIndex)).getUrl());
    }

    public CacheClickListener(VideoDetailFragment fragment, List urls, int downloadIndex) {
        this.fragment = fragment;
        this.urls = urls;
        this.downloadIndex = downloadIndex;
    }
}
