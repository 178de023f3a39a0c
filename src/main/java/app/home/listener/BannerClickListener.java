/*
 * Reacts to a blurred banner on one home child page. When the banner supplies a bitmap, it is
 * broadcast on the EventBus only if this fragment's page is the one currently shown. A tap on a
 * banner item opens playback for that item.
 */
package app.home.listener;

import android.graphics.Bitmap;

import org.greenrobot.eventbus.EventBus;

import top.elmeza.vod.banner.BlurBanner;
import top.elmeza.vod.ui.home.HomeFragment;
import top.elmeza.vod.ui.home.HomeOtherChildFragment;
import top.elmeza.vod.ui.home.Vod;
import top.elmeza.vod.ui.play.PlayActivity;

/**
 * 模糊轮播图监听
 */
public class BannerClickListener implements BlurBanner.BannerActionListener {
    public final HomeOtherChildFragment fragment;

    public BannerClickListener(HomeOtherChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannerBitmap(int position, Bitmap resource) {
        // 只有当前显示的是此页时才需要更改状态
        if (HomeFragment.currentPosition == HomeOtherChildFragment.getPosition(fragment)) {
            EventBus.getDefault().post(new BitmapEvent().setBitmap(resource));
        }
    }

    @Override
    public void onBannerItemClick(int position, Object vod) {
        if (vod instanceof Vod) {
            // Banner items that are not Vod instances are ignored.
            PlayActivity.start((Vod) vod);
        }
    }
}
