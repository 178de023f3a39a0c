/*
 * Click handler for the cast play button that uses the button's selected flag as the playing
 * state: a selected button means playing, so a tap pauses, and an unselected one means a tap
 * starts. The status runnables set that flag.
 */
package app.ui.play;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;

import top.elmeza.vod.R;
import top.elmeza.vod.ui.play.CastScreenActivity2;

public final class CastPlayToggleListener implements View.OnClickListener {
    public final CastScreenActivity2 activity;

    public CastPlayToggleListener(CastScreenActivity2 activity) {
        this.activity =activity;
    }

    @Override
    public final void onClick(View view) {
        if (CastScreenActivity2.isReady(activity)) {
            ImageView imageView = (ImageView) activity.findCachedView(R.id.ivAvPlay);
            if (imageView.isSelected()) {
                CastController.getInstance().pause();
            } else {
                CastController.getInstance().start();
            }
        } else {
            // Until the activity reports ready, a tap only shows a please-wait toast and sends
            // nothing to the controller.
            ToastUtils.showShort("还未加载完成，请稍等", new Object[0]);
        }
    }
}
