/*
 * Tab listener for the play activity's mode tabs: position 0 turns loading on, and any other
 * position opens the cast dialog.
 */
package app.ui.play;

import top.elmeza.vod.ui.play.PlayActivity;

public class PlayModeSelectListener implements RecommendViewBinder.OnTabSelectListener {
    public final PlayActivity activity;

    public PlayModeSelectListener(PlayActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onTabSelected(int position) {
        if (position == 0) {
            PlayActivity.setLoading(activity,true);
        } else {
            PlayActivity.showCastDialog(activity);
        }
    }
}
