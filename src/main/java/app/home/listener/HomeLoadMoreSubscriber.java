/*
 * Appends the next page of videos to a home child page and advances the fragment's page counter
 * from the page number the server returned. Its Disposable lives in the fragment's load-more slot,
 * where a new subscription disposes the previous one first.
 */
package app.home.listener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import top.elmeza.vod.bean.PageResult;
import top.elmeza.vod.bean.VodBean;
import top.elmeza.vod.ui.home.HomeOtherChildFragment;

/**
 * 首页加载更多监听
 */
public class HomeLoadMoreSubscriber implements Observer<PageResult<VodBean>> {
    public final HomeOtherChildFragment fragment;

    public HomeLoadMoreSubscriber(HomeOtherChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (HomeOtherChildFragment.getMoreDisposable(fragment) != null && !HomeOtherChildFragment.getMoreDisposable(fragment).isDisposed()) {
            HomeOtherChildFragment.getMoreDisposable(fragment).dispose();
            HomeOtherChildFragment.setMoreDisposable(fragment,null);
        }
        HomeOtherChildFragment.setMoreDisposable(fragment,d);
    }

    /**
     * 加载更多数据，请求失败不影响
     *
     * @param data 数据
     */
    @Override
    public void onNext(PageResult<VodBean> data) {
        if (data != null && data.isSuccess()) {
            final List<VodBean> list = data.getData().getList();
            HomeOtherChildFragment.addVodList(fragment, list);
            // The next request page is one past the page the response reports, so a response for
            // page 3 sets the page to 4. A null or unsuccessful response leaves the page
            // unchanged, and the next attempt asks for the same page.
            HomeOtherChildFragment.setPage(fragment, data.getData().getPage() + 1);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged; the list and page stay unchanged.
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
