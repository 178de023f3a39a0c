// Stand-in for XPopup's loading popup (com.lxj:xpopup, not served).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.BasePopupView;

/** A spinner and a title. */
public class LoadingPopupView extends BasePopupView {

    public LoadingPopupView(Context context, String title) {
        super(context);
        box.addView(new ProgressBar(context));
        addText(title);
    }

    /** Runs on the main thread whether or not the popup is showing (a view not attached would hold it). */
    @Override
    public boolean post(Runnable action) {
        return new Handler(Looper.getMainLooper()).post(action);
    }
}
