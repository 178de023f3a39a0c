// Stand-in for what the ad SDKs (CSJ com.bytedance.sdk.openadsdk, GDT com.qq.e) draw and time, which can't
// be had: a plain placeholder ad view (a solid block with a word on it, a "×" to close it) and a placeholder
// video ad (a full-screen dialog that plays for a few seconds and closes on "关闭"). Callbacks follow what
// the user does with them and time passing on the main looper.
package adstandin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class StandInAd {

    /** Events of a placeholder video ad. */
    public interface VideoEvents {
        void show();

        void click();

        /** The video played to its end (the reward, if any, is earned). */
        void complete();

        /** The user closed it; completed tells whether it had played to its end. */
        void close(boolean completed);
    }

    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** How long a placeholder video plays, and a splash counts down. */
    public static final int SECONDS = 5;
    public static final String NO_AD = "没有广告";
    public static final int NO_AD_CODE = 20001;

    private StandInAd() {
    }

    /** For an empty slot id: posts the load's "no ad" answer and returns true. */
    public static boolean noAd(String slotId, Runnable answer) {
        if (slotId != null && !slotId.isEmpty()) return false;
        MAIN.post(answer);
        return true;
    }

    /** A solid block with the word on it; a tap on it runs onClick, a tap on its "×" runs onClose (if given). */
    public static FrameLayout view(Context context, String word, int color, Runnable onClick, Runnable onClose) {
        FrameLayout frame = new FrameLayout(context);
        frame.setMinimumHeight(120);
        TextView body = label(context, word, color);
        body.setOnClickListener(v -> onClick.run());
        frame.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (onClose != null) {
            TextView close = label(context, "×", Color.DKGRAY);
            close.setOnClickListener(v -> onClose.run());
            frame.addView(close, new FrameLayout.LayoutParams(72, 72, Gravity.END | Gravity.TOP));
        }
        return frame;
    }

    public static TextView label(Context context, String word, int color) {
        TextView text = new TextView(context);
        text.setText(word);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(color);
        text.setGravity(Gravity.CENTER);
        return text;
    }

    /** A full-screen dialog showing the view; returns it shown. */
    public static Dialog dialog(Activity activity, View content) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        return dialog;
    }

    /** Plays a placeholder video ad: shown at once, complete after SECONDS, closed by its "关闭". */
    public static void video(Activity activity, String word, VideoEvents events) {
        boolean[] completed = {false};
        Runnable complete = () -> {
            if (!completed[0]) {
                completed[0] = true;
                events.complete();
            }
        };
        FrameLayout content = view(activity, word, Color.rgb(0x8E, 0x24, 0xAA), events::click, null);
        TextView close = label(activity, "关闭", Color.DKGRAY);
        content.addView(close, new FrameLayout.LayoutParams(160, 96, Gravity.END | Gravity.TOP));
        Dialog dialog = dialog(activity, content);
        close.setOnClickListener(v -> {
            MAIN.removeCallbacks(complete);
            dialog.dismiss();
            events.close(completed[0]);
        });
        events.show();
        MAIN.postDelayed(complete, SECONDS * 1000L);
    }
}
