/*
 * Forwards a click on its view to the VIP fragment's static submit method, passing the fragment it
 * holds.
 */
package app.pay.handlers;

import android.view.View;

import top.elmeza.vod.ui.pay.VipFragment;

public final class VipFragmentSubmitClickListener implements View.OnClickListener {
    public final VipFragment fragment;

    public VipFragmentSubmitClickListener(VipFragment vipFragment) {
        this.fragment = vipFragment;
    }

    @Override
    public final void onClick(View view) {
        VipFragment.submit(this.fragment);
    }
}
