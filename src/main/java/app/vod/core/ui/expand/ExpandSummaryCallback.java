/*
 * Observer for the user info request on the promotion centre: writes the group name, and the
 * points formatted by points_s, into the activity's two text views.
 */
package app.vod.core.ui.expand;

import android.widget.TextView;

import httpclient.exception.ApiException;
import httpclient.request.observer.ResultObserver;
import top.elmeza.vod.R;
import top.elmeza.vod.bean.UserInfoBean;
import top.elmeza.vod.ui.expand.ExpandCenterActivity;

/** The promotion centre's summary: the user's group and points. */
public final class ExpandSummaryCallback extends ResultObserver<UserInfoBean> {

    public final ExpandCenterActivity activity;

    public ExpandSummaryCallback(ExpandCenterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfoBean data) {
        ((TextView) activity.findViewById(R.id.tv_expand_group)).setText(data.getGroupName());
        ((TextView) activity.findViewById(R.id.tv_expand_points)).setText(activity.getString(R.string.points_s, data.getPoints()));
    }

    /**
     * A failed request changes neither view, so whatever they showed before stays.
     */
    @Override
    public void onError(ApiException e) {
    }
}
