/*
 * Opens playback for a rank row when it is tapped, taking the video from the tapped view's tag.
 * Views whose tag is not a Vod are ignored, so the Vod must be stored as the view's tag.
 */
package app.home.listener;

import android.view.View;

import top.elmeza.vod.ui.home.RankChildFragment;
import top.elmeza.vod.ui.home.Vod;
import top.elmeza.vod.ui.play.PlayActivity;

/**
 * 排行项目点击事件
 */
public class RankItemClickListener implements View.OnClickListener {
    public final RankChildFragment fragment;

    public RankItemClickListener(RankChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Object object = v.getTag();
        if (object instanceof Vod) {
            PlayActivity.start((Vod) object);
        }
    }
}
