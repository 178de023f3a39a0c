/*
 * Forwards a click on its view to the pay fragment's static refresh method, passing the fragment
 * it holds.
 */
package app.pay.handlers;

import android.view.View;

import top.elmeza.vod.ui.pay.PayFragment;

public final class PayFragmentRefreshClickListener implements View.OnClickListener {
    public final PayFragment fragment;

    public PayFragmentRefreshClickListener(PayFragment payFragment) {
        this.fragment = payFragment;
    }

    @Override
    public final void onClick(View view) {
        PayFragment.refresh(this.fragment);
    }
}
