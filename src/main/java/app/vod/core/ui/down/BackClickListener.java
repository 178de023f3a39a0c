package app.vod.core.ui.down;

import android.app.Activity;
import android.view.View;

/**
 * The back button of the downloads screen (and of the task screens) closes it.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
