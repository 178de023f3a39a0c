/*
 * ResultObserver for a rating request. It shows a toast with the points earned whenever the
 * returned score is anything other than the text 0; errors show nothing.
 */
package app.ui.play;

import httpclient.exception.ApiException;

import com.blankj.utilcode.util.ToastUtils;

import httpclient.request.observer.ResultObserver;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import top.elmeza.vod.bean.GetScoreBean;

public final class ScoreCallback extends ResultObserver<GetScoreBean> {
    @Override
    public void onSuccess(@NotNull GetScoreBean getScoreBean) {
        // Intrinsics.areEqual compares in a null-safe way, so a null score does not equal 0 and
        // still shows a toast; for example, a score of 5 shows 评分成功，获得5积分.
        if (!Intrinsics.areEqual(getScoreBean.getScore(), "0")) {
            StringBuilder sb = new StringBuilder();
            sb.append("评分成功，获得");
            sb.append(getScoreBean.getScore());
            sb.append("积分");
            ToastUtils.showShort(sb.toString(), new Object[0]);
        }
    }

    @Override
    public void onError(@NotNull ApiException e) {
    }

    public ScoreCallback() {
        super(false,1,null);
    }
}
