/*
 * Receives a page of rank entries, merges it into the fragment's rank list and pushes that list to
 * the adapter. Refresh and load-more both deliver through it, so completion or failure finishes
 * both indicators. Each new subscription disposes the previous rank request first.
 */
package app.home.listener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import top.elmeza.vod.bean.BaseResult;
import top.elmeza.vod.bean.RankBean;
import top.elmeza.vod.ui.home.RankChildFragment;

/**
 * 排行列表监听器
 */
public class RankSubscriber implements Observer<BaseResult<RankBean>> {
    public final RankChildFragment fragment;

    public RankSubscriber(RankChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Disposing the earlier request stops a slower reply, such as a load-more racing a
        // refresh, from adding rows afterward.
        if (RankChildFragment.getDisposable(fragment) != null && !RankChildFragment.getDisposable(fragment).isDisposed()) {
            RankChildFragment.getDisposable(fragment).dispose();
            RankChildFragment.setDisposable(fragment, null);
        }
        RankChildFragment.setDisposable(fragment, d);
    }

    @Override
    public void onNext(BaseResult<RankBean> result) {
        if (result != null && result.isSuccess()) {
            /*
             * 第一页时清空旧数据
             */
            if (RankChildFragment.getRequestPage(fragment) == 1) {
                // A first-page reply replaces old rows, and later pages are appended, so page 2
                // after 20 rows yields those 20 plus the new ones.
                fragment.rankItems.clear();
            }
            fragment.rankItems.addAll(result.getData().getList());
            // The adapter is given the same list object each time and is then told that everything
            // changed.
            RankChildFragment.getAdapter(fragment).setItems(fragment.rankItems);
            RankChildFragment.getAdapter(fragment).notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onComplete();
    }

    @Override
    public void onComplete() {
        // Each call checks refreshLayout on its own. onError runs them too, because RxJava then
        // skips onComplete.
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.finishRefresh();
        }
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.finishLoadMore();
        }
    }
}
