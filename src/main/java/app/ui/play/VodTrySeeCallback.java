/*
 * Decides from the try-see check result and the user session whether the play screen may show the
 * current video. It then passes the outcome, the check bean and the video's try-see time to the
 * activity's video view.
 */
package app.ui.play;

import httpclient.exception.ApiException;

import app.vod.core.util.UserSession;

import cn.mahua.av.CheckVodTrySeeBean;

import httpclient.request.observer.ResultObserver;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.bean.UserInfoBean;
import top.elmeza.vod.ui.play.NewPlayActivity;

public final class VodTrySeeCallback extends ResultObserver<CheckVodTrySeeBean> {
    public final NewPlayActivity activity;

    public VodTrySeeCallback(NewPlayActivity newPlayActivity) {
        super(false, 1, null);
        this.activity = newPlayActivity;
    }

    @Override
    public void onError(@NotNull ApiException e) {
        // A failed check blocks watching, and the video view is not updated on this path.
        NewPlayActivity.setCanWatch(this.activity, false);
    }

    @Override
    public void onSuccess(@NotNull CheckVodTrySeeBean checkVodTrySeeBean) {
        boolean isVip = false;
        // The local isVip flag is true only for a logged-in user whose group id is 3.
        if (UserSession.isLoggedIn()) {
            UserInfoBean userInfo = UserSession.getUserInfo();
            if (userInfo != null && userInfo.getGroupId() == 3) {
                isVip = true;
            }
        }
        int status = checkVodTrySeeBean.getStatus();
        NewPlayActivity newPlayActivity = this.activity;
        // For example, status 1 with user_video 0 gives false for other users but true for group
        // 3; status 0 or a positive user_video allows anyone.
        NewPlayActivity.setCanWatch(newPlayActivity, checkVodTrySeeBean.getUser_video() > 0 || status == 0 || (isVip && status == 1));
        // A rewarded ad overrides the result: watching is allowed and user_video is forced to 1,
        // which is the count passed on below.
        if (NewPlayActivity.isAdRewarded(this.activity)) {
            NewPlayActivity.setCanWatch(this.activity, true);
            checkVodTrySeeBean.setUser_video(1);
        }
        NewPlayActivity.getVideoView(this.activity).CheckVodTrySeeBean(checkVodTrySeeBean.getUser_video(), checkVodTrySeeBean, isVip, NewPlayActivity.getVodBean(this.activity).getTrySeeTime());
    }
}
