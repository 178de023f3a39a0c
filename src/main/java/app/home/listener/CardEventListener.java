/*
 * Handles actions on the vod cards of a home child page. "More" shows a toast and opens a screen
 * for that card with the fragment's type bean. The count button fetches the card's next page into
 * the same card, and an item tap opens playback.
 */
package app.home.listener;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import app.adapter.VodCardAdapter;

import top.elmeza.vod.bean.CardBean;
import top.elmeza.vod.bean.TypeBean;
import top.elmeza.vod.bean.VodBean;
import top.elmeza.vod.ui.home.HomeOtherChildFragment;
import top.elmeza.vod.ui.home.Vod;
import top.elmeza.vod.ui.play.PlayActivity;
import top.elmeza.vod.ui.screen.ScreenActivity3;

public class CardEventListener implements VodCardAdapter.CardMoreListener {
    public final HomeOtherChildFragment fragment;

    public CardEventListener(HomeOtherChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoreClick(View view, Object cardName, List<VodBean> vodAll, String title) {
        ToastUtils.showShort("更多" + cardName);
        // cardName is passed through toString, so it must be non-null; the fragment's type bean is
        // cast to TypeBean.
        ScreenActivity3.start(cardName.toString(), (TypeBean) HomeOtherChildFragment.getTypeBean(fragment));
    }

    @Override
    public void onCardCountClick(View view, Object cardBean) {
        if (cardBean instanceof CardBean) {
            CardBean bean = (CardBean) cardBean;
            /*
             * 页码加1后重新加载卡片内容
             */
            bean.setPage(bean.getPage() + 1);
            // The page is raised before the reload so that the request asks for the new page, for
            // example page 2 becomes 3. Passing false makes CardLoadSubscriber scroll back to this
            // card after the refresh. If page 3 returns nothing, that subscriber resets the page
            // to 0, so the next click asks for page 1 again.
            HomeOtherChildFragment.loadCard(fragment, bean, false);
        }
    }

    @Override
    public void onItemClick(View view, Object item) {
        if (item instanceof Vod) {
            PlayActivity.start((Vod) item);
        }
    }
}
