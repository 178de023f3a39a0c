/*
 * Loads the main video list of a home child page and hands a successful reply's list to the
 * fragment. Whether the request finishes or fails, the fragment's completion step runs once. Each
 * new subscription disposes the earlier list request kept in the fragment's vod slot.
 */
package app.home.listener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import top.elmeza.vod.bean.PageResult;
import top.elmeza.vod.bean.VodBean;
import top.elmeza.vod.ui.home.HomeOtherChildFragment;

/**
 * 首页内容加载监听
 */
public class HomeVodSubscriber implements Observer<PageResult<VodBean>> {
    public final HomeOtherChildFragment fragment;

    public HomeVodSubscriber(HomeOtherChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(PageResult<VodBean> data) {
        // A null or unsuccessful reply leaves the list untouched, but the completion step still
        // runs when the stream ends.
        if (data != null && data.isSuccess()) {
            final List<VodBean> list = data.getData().getList();
            HomeOtherChildFragment.setVodList(fragment, list);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onComplete();
    }

    @Override
    public void onComplete() {
        // RxJava does not call onComplete after onError, so onError runs the fragment's completion
        // step itself.
        HomeOtherChildFragment.onVodComplete(fragment);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Disposing the earlier request keeps its reply from arriving after this one.
        if (HomeOtherChildFragment.getVodDisposable(fragment) != null && !HomeOtherChildFragment.getVodDisposable(fragment).isDisposed()) {
            HomeOtherChildFragment.getVodDisposable(fragment).dispose();
            HomeOtherChildFragment.setVodDisposable(fragment, null);
        }
        HomeOtherChildFragment.setVodDisposable(fragment, d);
    }
}
