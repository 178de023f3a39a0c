/*
 * Click handler that switches the play activity back to its list: the recycler view is shown and
 * the summary view is hidden, the reverse of ShowSummaryListener.
 */
package app.ui.play;

import android.view.View;

import top.elmeza.vod.ui.play.PlayActivity;

public class ShowListListener implements View.OnClickListener {
    public final PlayActivity activity;

    public ShowListListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recyclerView.setVisibility(View.VISIBLE);
        activity.scSummary.setVisibility(View.GONE);
    }
}
