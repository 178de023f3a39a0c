/*
 * Builds a TextView showing the av_live string on the first getControlComponent call, then returns
 * that same view on every later call, so one holder yields one view.
 */
package cn.mahua.av.play;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Holds the controller's live-stream component, made on first use. */
public final class ComponentHolder {

    private final Context context;
    private View controlComponent;

    public ComponentHolder(Context context) {
        this.context = context;
    }

    public View getControlComponent() {
        if (controlComponent == null) {
            TextView live = new TextView(context);
            live.setText(cn.mahua.av.R.string.av_live);
            controlComponent = live;
        }
        return controlComponent;
    }
}
