// Stand-in for constraintlayout's ImageFilterButton (androidx.constraintlayout:constraintlayout 2.x: served,
// but Debian's aapt can't link its resources): an image button, without the filters.
package androidx.constraintlayout.utils.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class ImageFilterButton extends AppCompatImageButton {

    public ImageFilterButton(Context context) {
        super(context);
    }

    public ImageFilterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageFilterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
