/*
 * RxJava observer for a page of videos, tied to the play activity. A null or failed result is
 * dropped before the page data is read.
 */
package app.ui.play;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import top.elmeza.vod.bean.PageResult;
import top.elmeza.vod.bean.VodBean;
import top.elmeza.vod.ui.play.PlayActivity;

public class PageResultObserver implements Observer<PageResult<VodBean>> {
    public final PlayActivity activity;

    public PageResultObserver(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(PageResult<VodBean> result) {
        // The null check comes first so isSuccess is never called on null.
        if(result ==null||!result.isSuccess()) return;
        List<VodBean> list = result.getData().getList();

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
