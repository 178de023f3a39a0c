/*
 * A plain text view with only the two-argument constructor, the one used when inflating layouts.
 */
package cn.mahua.av.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The play-list row's label. */
public class SortVodView extends AppCompatTextView {

    public SortVodView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
