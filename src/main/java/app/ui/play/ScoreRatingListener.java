/*
 * Stores each rating change from the rating bar in the ScoreDialog, where the submit click
 * listener later reads the latest score.
 */
package app.ui.play;

import com.hedgehog.ratingbar.RatingBar;

import top.elmeza.vod.ui.play.ScoreDialog;

public final class ScoreRatingListener implements RatingBar.OnRatingChangeListener {
    public final ScoreDialog dialog;

    public ScoreRatingListener(ScoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onRatingChange(float score) {
        dialog.setRating(score);
    }
}
