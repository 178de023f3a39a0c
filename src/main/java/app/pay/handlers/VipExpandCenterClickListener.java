/*
 * Opens the expand center screen when its view is clicked, building the intent from the VIP
 * fragment's context.
 */
package app.pay.handlers;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;

import top.elmeza.vod.ui.expand.ExpandCenterActivity;
import top.elmeza.vod.ui.pay.VipFragment;

public final class VipExpandCenterClickListener implements View.OnClickListener {
    public final VipFragment fragment;

    public VipExpandCenterClickListener(VipFragment vipFragment) {
        this.fragment = vipFragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment's context is read at click time, so the fragment must still be attached
        // when the view is clicked.
        ActivityUtils.startActivity(new Intent(this.fragment.getContext(), ExpandCenterActivity.class));
    }
}
