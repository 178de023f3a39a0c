package app.vod.core.ui.expand;

import android.content.Context;

import httpclient.exception.ApiException;
import httpclient.request.observer.LoadingObserver;
import top.elmeza.vod.bean.ExpandCenter;
import top.elmeza.vod.ui.expand.ExpandCenterActivity;

/** The promotion centre's level list; the views it fills are not in the code. */
public final class ExpandListCallback extends LoadingObserver<ExpandCenter> {

    public final ExpandCenterActivity activity;

    public ExpandListCallback(ExpandCenterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ExpandCenter data) {
    }

    @Override
    public void onError(ApiException e) {
    }
}
