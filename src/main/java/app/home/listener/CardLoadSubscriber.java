/*
 * Receives one page of videos for a single card, writes it into that card's bean, then redraws the
 * fragment's list and may scroll to the card. onSubscribe keeps the request's Disposable in the
 * fragment's card slot and disposes any earlier one first, so all card requests of a fragment
 * share that one slot.
 */
package app.home.listener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import top.elmeza.vod.bean.CardBean;
import top.elmeza.vod.bean.PageResult;
import top.elmeza.vod.bean.VodBean;
import top.elmeza.vod.ui.home.HomeOtherChildFragment;

/**
 * 卡片加载请求监听
 */
public class CardLoadSubscriber implements Observer<PageResult<VodBean>> {

    public final HomeOtherChildFragment fragment;
    public final CardBean bean;
    /**
     * Scrolling to the card happens when this flag is false, not when it is true.
     */
    public final boolean scrollToItem;

    public CardLoadSubscriber(HomeOtherChildFragment fragment, CardBean bean, boolean scrollToItem) {
        this.fragment = fragment;
        this.bean = bean;
        this.scrollToItem = scrollToItem;
    }

    @Override
    public void onNext(PageResult<VodBean> result) {
        if (result != null && result.isSuccess()) {
            List<VodBean> vodList = result.getData().getList();
            // A null or empty list resets the page to 0, so the next increment requests page 1
            // again.
            if (vodList == null || vodList.size() == 0) {
                /*
                 * 没有数据时页码重置为0
                 */
                bean.setPage(0);
            }
            // The list is stored even when it is null or empty, which replaces the card's previous
            // items.
            bean.setVodList(vodList);
            HomeOtherChildFragment.getAdapter(fragment).notifyDataSetChanged();
            //滚动到该卡片的位置
            if (!scrollToItem) {
                int scrollPosition = HomeOtherChildFragment.getCards(fragment).indexOf(bean);
                fragment.recyclerView.scrollToPosition(scrollPosition);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Disposing the older request stops it from delivering a stale page on top of this one.
        if (HomeOtherChildFragment.getCardDisposable(fragment) != null && !HomeOtherChildFragment.getCardDisposable(fragment).isDisposed()) {
            HomeOtherChildFragment.getCardDisposable(fragment).dispose();
            HomeOtherChildFragment.setCardDisposable(fragment,null);
        }
        HomeOtherChildFragment.setCardDisposable(fragment,d);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // After a failure the list is still redrawn, so it shows the bean's current state.
        HomeOtherChildFragment.getAdapter(fragment).notifyDataSetChanged();
    }

    @Override
    public void onComplete() {

    }
}
