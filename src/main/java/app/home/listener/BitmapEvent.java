package app.home.listener;

import android.graphics.Bitmap;

/** EventBus event: the banner image of the home page now shown, for the home's blurred background. */
public class BitmapEvent {

    private Bitmap bitmap;

    public BitmapEvent setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
