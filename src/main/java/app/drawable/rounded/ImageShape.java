package app.drawable.rounded;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * An interface to draw an image with special shape.
 */
public interface ImageShape {

    /**
     * This to apply the image bounds to draw the image in (fit the image inside the view).
     */
    void setBounds(Rect bounds);

    /**
     * On canvas draw operation we pass what needed to tell the drawer to present the image with the required shape.
     */
    void draw(Canvas canvas, Paint imagePaint, Bitmap bitmap);


}
