package app.vod.core.ui.expand;

import httpclient.exception.ApiException;
import httpclient.request.observer.ResultObserver;
import top.elmeza.vod.bean.UserInfoBean;
import top.elmeza.vod.ui.expand.ExpandCenterActivity;

/** The promotion centre's summary; the views it fills are not in the code. */
public final class ExpandSummaryCallback extends ResultObserver<UserInfoBean> {

    public final ExpandCenterActivity activity;

    public ExpandSummaryCallback(ExpandCenterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfoBean data) {
    }

    @Override
    public void onError(ApiException e) {
    }
}
