/*
 * Intro tap handler for PlayInfoBinder that hides the activity's recycler view and shows the
 * summary view; ShowListListener does the reverse.
 */
package app.ui.play;

import android.view.View;

import top.elmeza.vod.ui.play.PlayActivity;

public class ShowSummaryListener implements PlayInfoBinder.ItemClickListener {
    public final PlayActivity activity;

    public ShowSummaryListener(PlayActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onItemClick(View view) {
        activity.recyclerView.setVisibility(View.GONE);
        activity.scSummary.setVisibility(View.VISIBLE);
    }
}
