// Stand-in for XPopup's popup view (com.lxj:xpopup, not served): a box over the activity's content that
// show() shows and dismiss() dismisses.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BasePopupView extends FrameLayout {
    protected final LinearLayout box;

    public BasePopupView(Context context) {
        super(context);
        // A dim layer that takes the touches meant for the screen below.
        setBackgroundColor(0x88000000);
        setClickable(true);
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(48, 32, 48, 32);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the popup over the activity's content. */
    public BasePopupView show() {
        if (getParent() == null) {
            ((ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content)).addView(this);
        }
        return this;
    }

    /** Dismisses the popup. */
    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    protected TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setPadding(0, 16, 0, 16);
        box.addView(view);
        return view;
    }
}
