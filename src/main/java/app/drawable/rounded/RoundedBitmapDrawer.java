/*
 * Draws a bitmap stretched over its bounds, with corners rounded by a set radius. A radius of 0
 * draws the bitmap directly into the bounds. Otherwise a clamped BitmapShader maps the bitmap onto
 * the rect and a rounded rect is painted with it. The shader is cached and rebuilt when the
 * bounds, radius or bitmap change.
 */
package app.drawable.rounded;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.FloatRange;

/**
 * A shape that draws an image inside a rounded rectangle.
 */
public class RoundedBitmapDrawer implements ImageShape {


    /**
     * Drawing bounds; setBounds must be called before draw, or the rect stays empty.
     */
    public final RectF rect = new RectF();
    public float radius;
    public Shader shader;
    /**
     * The bitmap the cached shader was built from, compared by reference in draw.
     */
    public Bitmap shaderBitmap;

    public RoundedBitmapDrawer(@FloatRange(from = 0) float radius) {
        setRadius(radius);
    }

    public void setRadius(@FloatRange(from = 0) float radius) {
        // Negative radii are clamped to 0, which selects the plain bitmap path in draw.
        radius = Math.max(0, radius);
        if (radius != this.radius) {
            this.radius = radius;
            shader = null;
        }
    }

    @FloatRange(from = 0)
    public float getRadius() {
        return radius;
    }

    @Override
    public void setBounds(Rect bounds) {
        rect.set(bounds);
        // New bounds change the shader matrix, so the cached shader is dropped.
        shader = null;
    }

    @Override
    public void draw(Canvas canvas, Paint imagePaint, Bitmap bitmap) {
        if (radius == 0) {
            canvas.drawBitmap(bitmap, null, rect, imagePaint);
            return;
        }
        // A different bitmap instance forces a rebuild even if bounds are unchanged.
        if (shader == null || bitmap != shaderBitmap) {
            // create the shader
            shaderBitmap = bitmap;
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // stretch the bitmap over the bounds
            final Matrix matrix = new Matrix();
            matrix.setTranslate(rect.left, rect.top);
            // Scale applies before the translate; a 400x400 bitmap in a 200x100 rect scales by 0.5
            // and 0.25, then shifts to the rect's corner.
            matrix.preScale(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());

            shader.setLocalMatrix(matrix);
        }
        // The caller's paint keeps this shader afterwards.
        imagePaint.setShader(shader);
        canvas.drawRoundRect(rect, radius, radius, imagePaint);
    }



}
