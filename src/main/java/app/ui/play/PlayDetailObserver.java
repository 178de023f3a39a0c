/*
 * RxJava observer for the play activity's video detail request. It keeps only the latest
 * subscription in the activity. On success it stores the video, appends the activity's current
 * item to the list data, redraws the adapter and then fills in the video info. Loading is turned
 * off when the stream ends in either way.
 */
package app.ui.play;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import top.elmeza.vod.bean.BaseResult;
import top.elmeza.vod.bean.VodBean;
import top.elmeza.vod.ui.play.PlayActivity;

public class PlayDetailObserver implements Observer<BaseResult<VodBean>> {
    public final PlayActivity activity;

    public PlayDetailObserver(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // An earlier subscription that is still live is disposed before the new one is stored, so
        // an old request cannot deliver into the page after a newer one has started.
        if(PlayActivity.getDisposable(activity) !=null&& !PlayActivity.getDisposable(activity).isDisposed()){
            PlayActivity.getDisposable(activity).dispose();
            PlayActivity.setDisposable(activity,null);
        }
        PlayActivity.setDisposable(activity,d);
    }
    @Override
    public void onNext(BaseResult<VodBean> result) {
        // A null, failed or empty result returns early and leaves the page unchanged; onComplete
        // still clears loading.
        if(result ==null||!result.isSuccess()){
            return;
        }
        final VodBean vodBean = result.getData();
        if(vodBean ==null){
            return;
        }
        PlayActivity.setVod(activity,vodBean);
        PlayActivity.getDataList(activity).add(PlayActivity.getCurrentItem(activity));
        // The adapter is given the activity's list and then told to redraw, so the appended item
        // appears.
        PlayActivity.getAdapter(activity).setItems(PlayActivity.getDataList(activity));
        PlayActivity.getAdapter(activity).notifyDataSetChanged();

        //拿到视频数据，进行填充
        PlayActivity.showVodInfo(activity,vodBean);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // RxJava skips onComplete after an error, so loading is ended here too.
        PlayActivity.setLoading(activity,false);
    }

    @Override
    public void onComplete() {
        PlayActivity.setLoading(activity,false);
    }
}
