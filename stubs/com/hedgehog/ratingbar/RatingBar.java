// Stand-in for the hedgehog RatingBar (com.hedgehog.ratingbar), which no registry serves: a row of five stars;
// tapping the n-th star sets the rating to n, lights the stars up to it and tells the rating change listener.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int STARS = 5;
    private static final int LIT = Color.rgb(0xFF, 0x98, 0x00);
    private static final int UNLIT = Color.rgb(0xBD, 0xBD, 0xBD);

    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < STARS; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(32);
            star.setTextColor(UNLIT);
            int rating = i + 1;
            star.setOnClickListener(v -> rate(rating));
            addView(star);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    private void rate(int rating) {
        for (int i = 0; i < STARS; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < rating ? LIT : UNLIT);
        }
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(rating);
        }
    }
}
