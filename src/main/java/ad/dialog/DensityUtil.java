package ad.dialog;

import android.content.Context;

/**
 * dp and px conversions, rounded to the nearest pixel. The (Context, …) forms read the screen
 * density; the (…, float) forms take it from the caller.
 */
public class DensityUtil {

    public static int dpToPx(Context ctx, int dp) {
        return dp2px(ctx, dp);
    }

    public static int dp2px(Context ctx, float dp) {
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context ctx, int px) {
        return px2dp(px, ctx.getResources().getDisplayMetrics().density);
    }

    public static int px2dp(Context ctx, int px) {
        return pxToDp(ctx, px);
    }

    public static int px2dp(int px, float density) {
        return (int) (px / density + 0.5f);
    }

    public static int pxToDp(int px, float density) {
        return px2dp(px, density);
    }

    /** How much a view laid out for `expected` must be scaled to fill `actual`. */
    public static double scaleRatio(int actual, double expected) {
        return actual / expected;
    }
}
