/*
 * Builds the week-upgrade hint text from the week score shown on the VIP fragment. It then asks
 * the fragment to show the upgrade hint for type week.
 */
package app.pay.handlers;

import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import top.elmeza.vod.R;
import top.elmeza.vod.ui.pay.VipFragment;

public final class VipWeekUpgradeClickListener implements View.OnClickListener {
    public final VipFragment fragment;

    public VipWeekUpgradeClickListener(VipFragment vipFragment) {
        this.fragment = vipFragment;
    }

    @Override
    public final void onClick(View view) {
        VipFragment vipFragment = this.fragment;
        String string = vipFragment.getString(R.string.week_upgrade_hit_s);
        Object[] formatArgs = new Object[1];
        TextView textView = (TextView)this.fragment.findCachedViewById(R.id.tv_score_week);
        formatArgs[0] = textView.getText();
        // The format string gets the current text of the week score view as its single argument.
        // Arrays.copyOf passes a same-size copy of the one-element array.
        String format = String.format(string, Arrays.copyOf(formatArgs, formatArgs.length));
        VipFragment.showUpgradeHint(vipFragment, "week", format);
    }
}
