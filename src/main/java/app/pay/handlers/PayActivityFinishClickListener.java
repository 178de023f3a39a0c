/*
 * Closes the pay screen when the view it is attached to is clicked, by finishing the activity it
 * holds.
 */
package app.pay.handlers;

import android.view.View;

import top.elmeza.vod.ui.pay.PayActivity;

public final class PayActivityFinishClickListener implements View.OnClickListener {
    public final PayActivity activity;

    public PayActivityFinishClickListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
