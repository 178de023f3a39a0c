/*
 * Shows a message in the cast activity's text view saying the resource could not be loaded and
 * suggesting another source or contacting support. CastCallbackImpl.onError posts it to the UI
 * thread.
 */
package app.ui.play;

import android.widget.TextView;

import top.elmeza.vod.R;

public final class LoadFailedRunnable implements Runnable {
    public final CastCallbackImpl owner;

    @Override
    public final void run() {
        TextView msgView = (TextView) this.owner.activity.findCachedViewById(R.id.tvMsg);
        msgView.setText("获取资源失败,请换来源或者联系客服解决！");
    }

    public LoadFailedRunnable(CastCallbackImpl owner) {
        this.owner = owner;
    }
}
