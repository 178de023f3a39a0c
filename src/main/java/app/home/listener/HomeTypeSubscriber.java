/*
 * Handles the category request of a home child page. A successful reply supplies the page's cards,
 * the index of the last card and the tags of the fragment's view model. Finishing or failing stops
 * the refresh spinner. A new subscription disposes any earlier category request held in the
 * fragment's type slot before storing its own.
 */
package app.home.listener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import top.elmeza.vod.bean.BaseResult;
import top.elmeza.vod.bean.CardBean;
import top.elmeza.vod.bean.TypeBean;
import top.elmeza.vod.ui.home.HomeOtherChildFragment;

/**
 * 分类请求监听
 */
public class HomeTypeSubscriber implements Observer<BaseResult<TypeBean>> {
    public final HomeOtherChildFragment fragment;

    public HomeTypeSubscriber(HomeOtherChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (HomeOtherChildFragment.getTypeDisposable(fragment) != null && !HomeOtherChildFragment.getTypeDisposable(fragment).isDisposed()) {
            HomeOtherChildFragment.getTypeDisposable(fragment).dispose();
            HomeOtherChildFragment.setTypeDisposable(fragment, null);
        }
        HomeOtherChildFragment.setTypeDisposable(fragment, d);
    }

    @Override
    public void onNext(BaseResult<TypeBean> data) {
        if (data != null && data.isSuccess()) {
            List<CardBean> list = data.getData().getCardList();
            /*
             * 参数更新
             */
            HomeOtherChildFragment.setCards(fragment, list);
            // The last index is one below the card count, so 4 cards give 3 and an empty list
            // gives -1.
            HomeOtherChildFragment.setLastIndex(fragment, list.size() - 1);
            // Tags come from the view model's detail as one comma-separated string, so "a,b,c"
            // becomes three tags. The view model must be a HomeViewModel, or the cast throws
            // ClassCastException.
            HomeOtherChildFragment.setTags(fragment, ((HomeViewModel) HomeOtherChildFragment.getViewModel(fragment)).getDetail().getTags().split(","));
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onComplete();
    }

    @Override
    public void onComplete() {
        // The refresh indicator stops on completion, and on an error, after which RxJava skips onComplete.
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
