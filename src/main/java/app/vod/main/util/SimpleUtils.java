package app.vod.main.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Turns a view into a picture file, for the share poster. */
public final class SimpleUtils {

    private SimpleUtils() {
    }

    /** Draws v, at its laid-out size, into a new bitmap. */
    public static Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves bmp as a PNG in the app's pictures folder (or its cache); null when it can't be written. */
    public static File saveBitmapToSdCard(Context ctx, Bitmap bmp) {
        File dir = ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = ctx.getCacheDir();
        }
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bmp.compress(Bitmap.CompressFormat.PNG, 100, out) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }
}
