package ad.dialog;

import android.content.Context;

/**
 * dp and px conversions, rounded to the nearest pixel.
 */
public class DensityUtil {

    public static int dp2px(Context ctx, float dp) {
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }
}
