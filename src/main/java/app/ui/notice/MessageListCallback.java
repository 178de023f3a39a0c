/*
 * Loads the message list response into MessageCenterActivity's adapter, replacing whatever rows it
 * showed before.
 */
package app.ui.notice;

import android.content.Context;

import java.util.List;

import httpclient.request.observer.LoadingObserver;
import httpclient.exception.ApiException;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.bean.MessageBean;
import top.elmeza.vod.ui.notice.MessageCenterActivity;

/**
 * 消息列表回调
 */
public final class MessageListCallback extends LoadingObserver<MessageBean> {
    public final MessageCenterActivity activity;

    @Override
    public void onSuccess(@NotNull MessageBean messageBean) {
        // The list is passed on as returned, with no null or empty check.
        List<MessageBean.ListBean> list = messageBean.getList();
        // setNewData swaps the whole data set rather than appending, so each successful load shows
        // only the items from that response.
        MessageCenterActivity.getAdapter(this.activity).setNewData(list);
    }

    public MessageListCallback(MessageCenterActivity messageCenterActivity, Context context) {
        super(context, 0, false, false, 14, null);
        this.activity = messageCenterActivity;
    }

    @Override
    public void onError(@NotNull ApiException e) {
    }
}
