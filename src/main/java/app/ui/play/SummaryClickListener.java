/*
 * A click reloads the summary by clearing the fragment's presenter first and then asking it to
 * load again, in that order.
 */
package app.ui.play;

import android.view.View;

import top.elmeza.vod.ui.play.SummaryFragment;

public final class SummaryClickListener implements View.OnClickListener {
    public final SummaryFragment fragment;

    public SummaryClickListener(SummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        SummaryFragment.getPresenter(fragment).clear();
        SummaryFragment.getPresenter(fragment).load();
    }


}
