/*
 * Builds the month-upgrade hint text from the month score shown on the VIP fragment. It then asks
 * the fragment to show the upgrade hint for type month.
 */
package app.pay.handlers;

import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import top.elmeza.vod.R;
import top.elmeza.vod.ui.pay.VipFragment;

public final class VipMonthUpgradeClickListener implements View.OnClickListener {
    public final VipFragment fragment;

    public VipMonthUpgradeClickListener(VipFragment vipFragment) {
        this.fragment = vipFragment;
    }

    @Override
    public final void onClick(View view) {
        VipFragment vipFragment = this.fragment;
        String string = vipFragment.getString(R.string.month_upgrade_hit_s);
        Object[] formatArgs = new Object[1];
        TextView textView = (TextView)this.fragment.findCachedViewById(R.id.tv_score_month);
        formatArgs[0] = textView.getText();
        // The format string gets the current text of the month score view as its single argument.
        // Arrays.copyOf passes a same-size copy of the one-element array.
        String format = String.format(string, Arrays.copyOf(formatArgs, formatArgs.length));
        VipFragment.showUpgradeHint(vipFragment, "month", format);
    }
}
