/*
 * Observer for the share result. On success it shows a toast that includes the awarded points
 * unless the points string is exactly "0". It then posts a new LoginBean on the default EventBus
 * for any subscribers.
 */
package app.share.ui;

import com.blankj.utilcode.util.ToastUtils;

import httpclient.exception.ApiException;
import httpclient.request.observer.ResultObserver;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.bean.LoginBean;
import top.elmeza.vod.bean.ShareBean;

public final class ShareResultHandler extends ResultObserver<ShareBean> {
    @Override
    public void onError(@NotNull ApiException error) {
    }

    @Override
    public void onSuccess(@NotNull ShareBean data) {
        // The comparison is on strings: points "5" appends 5 to the toast, while only "0" gives
        // the shorter message.
        if (!Intrinsics.areEqual(data.getPoints(), "0")) {
            ToastUtils.showShort("\u5206\u4eab\u6210\u529f\uff0c\u83b7\u5f97" + data.getPoints() + "\u79ef\u5206", new Object[0]);
        } else {
            ToastUtils.showShort("\u5206\u4eab\u6210\u529f", new Object[0]);
        }
	EventBus.getDefault().post(new LoginBean());
    }

    public ShareResultHandler() {
        super(false, 1, null);
    }
}
