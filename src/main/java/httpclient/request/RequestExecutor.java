package httpclient.request;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import httpclient.request.observer.ResultObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import top.elmeza.vod.bean.BaseResult;

/** Runs a request on the io scheduler and delivers its answer on the main thread. */
public final class RequestExecutor {

    private RequestExecutor() {
    }

    /**
     * owner is the screen (Activity, Fragment) or Context that asked; when it has a lifecycle, the
     * answer is dropped once it is destroyed.
     */
    public static <T> void execute(Object owner, Observable<BaseResult<T>> call, ResultObserver<T> observer) {
        if (owner instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) owner).getLifecycle();
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        observer.dispose();
                    }
                }
            });
        }
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
