/*
 * Forwards a click on its view to the pay fragment's static submit method, passing the fragment it
 * holds.
 */
package app.pay.handlers;

import android.view.View;

import top.elmeza.vod.ui.pay.PayFragment;

public final class PayFragmentSubmitClickListener implements View.OnClickListener {
    public final PayFragment fragment;

    public PayFragmentSubmitClickListener(PayFragment payFragment) {
        this.fragment = payFragment;
    }

    @Override
    public final void onClick(View view) {
        PayFragment.submit(this.fragment);
    }
}
