/*
 * Observer for the promotion centre's level request: on success it formats each level with the
 * expand_level_s string resource and writes the lines into the activity's tv_level_list; a failed
 * request leaves that view as it was.
 */
package app.vod.core.ui.expand;

import android.content.Context;
import android.widget.TextView;

import httpclient.exception.ApiException;
import httpclient.request.observer.LoadingObserver;
import top.elmeza.vod.R;
import top.elmeza.vod.bean.ExpandCenter;
import top.elmeza.vod.ui.expand.ExpandCenterActivity;

/** The promotion centre's level list: one line a level, with the invites it needs and its reward. */
public final class ExpandListCallback extends LoadingObserver<ExpandCenter> {

    public final ExpandCenterActivity activity;

    public ExpandListCallback(ExpandCenterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ExpandCenter data) {
        StringBuilder text = new StringBuilder();
        for (ExpandCenter.Level level : data.getList()) {
            // Each level adds one line, with its name, needed invites and reward as the format's
            // three arguments; trim drops the final newline, and an empty list leaves the view
            // blank.
            text.append(activity.getString(R.string.expand_level_s, level.getName(), level.getNum(), level.getPoints())).append('\n');
        }
        ((TextView) activity.findViewById(R.id.tv_level_list)).setText(text.toString().trim());
    }

    @Override
    public void onError(ApiException e) {
    }
}
