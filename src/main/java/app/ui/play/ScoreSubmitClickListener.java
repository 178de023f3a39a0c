/*
 * On a submit click, passes the dialog and its stored rating, kept current by ScoreRatingListener,
 * to the dialog's submit listener. If no listener is set, the click does nothing.
 */
package app.ui.play;

import android.view.View;

import top.elmeza.vod.ui.play.ScoreDialog;

public final class ScoreSubmitClickListener implements View.OnClickListener {
    public final ScoreDialog dialog;

    public ScoreSubmitClickListener(ScoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ScoreDialog.OnScoreSubmitListener submitListener = dialog.getSubmitListener();
        if (submitListener != null) {
            submitListener.onScoreSubmit(dialog, dialog.getRating());
        }
    }
}
