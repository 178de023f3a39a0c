/*
 * Keeps the pay screen's title in step with the pager. When a page is selected it sets the title
 * text; the scroll callbacks do nothing.
 */
package app.pay.handlers;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import top.elmeza.vod.R;
import top.elmeza.vod.ui.pay.PayActivity;

public final class PayPageChangeListener implements ViewPager.OnPageChangeListener {
    public final PayActivity activity;

    public PayPageChangeListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 gets the pay title; every other index, 1 and beyond, gets the VIP upgrade title.
        if (position == 0) {
            ((TextView) this.activity.findCachedViewById(R.id.tv_task_title)).setText(R.string.pay_title);
        } else {
            ((TextView) this.activity.findCachedViewById(R.id.tv_task_title)).setText(R.string.vip_upgrade_title);
        }
    }
}
