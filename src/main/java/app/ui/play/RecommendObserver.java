/*
 * RxJava observer for the play activity's recommended videos. The list from a successful page is
 * wrapped, together with the activity's recommend tab, in a RecommendBean. That bean is appended
 * to the activity's list data, and the adapter is redrawn.
 */
package app.ui.play;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import top.elmeza.vod.bean.PageResult;
import top.elmeza.vod.bean.RecommendBean;
import top.elmeza.vod.bean.VodBean;
import top.elmeza.vod.ui.play.PlayActivity;

public class RecommendObserver implements Observer<PageResult<VodBean>> {
    public final PlayActivity activity;

    public RecommendObserver(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(PageResult<VodBean> vodBeanPageResult) {
        // A null result stops here; a failed one skips the isSuccess branch and adds nothing.
        if(vodBeanPageResult ==null)
            return;
        if(vodBeanPageResult.isSuccess()){
            List<VodBean> vodBeanList = vodBeanPageResult.getData().getList();
            // Each successful delivery appends another RecommendBean, so a second result adds a
            // second recommend row instead of replacing the first.
            PlayActivity.getDataList(activity).add(new RecommendBean(vodBeanList,PlayActivity.getRecommendTab(activity)));
            PlayActivity.getAdapter(activity).setItems(PlayActivity.getDataList(activity));
            PlayActivity.getAdapter(activity).notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
