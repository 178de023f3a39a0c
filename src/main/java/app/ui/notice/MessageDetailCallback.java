/*
 * Fills MessageDetailActivity's title, time and description text views from a MessageDetail
 * response once the request succeeds.
 */
package app.ui.notice;

import android.content.Context;
import android.widget.TextView;

import httpclient.request.observer.LoadingObserver;
import httpclient.exception.ApiException;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.R;
import top.elmeza.vod.bean.MessageDetail;
import top.elmeza.vod.ui.notice.MessageDetailActivity;

/**
 * 消息详情回调
 */
public final class MessageDetailCallback extends LoadingObserver<MessageDetail> {
    public final MessageDetailActivity activity;

    @Override
    public void onSuccess(@NotNull MessageDetail messageDetail) {
        // Each value is set exactly as its getter returns it, with no formatting, so the time
        // appears as the response delivers it.
        TextView textView = (TextView) this.activity._$_findCachedViewById(R.id.tv_title);
        textView.setText(messageDetail.getTitle());
        TextView textView2 = (TextView) this.activity._$_findCachedViewById(R.id.tv_time);
        textView2.setText(messageDetail.getTime());
        TextView textView3 = (TextView) this.activity._$_findCachedViewById(R.id.tv_desc);
        textView3.setText(messageDetail.getDesc());
    }

    /**
     * The activity reference is kept so onSuccess can look up the views; the context goes only to
     * the base observer.
     */
    public MessageDetailCallback(MessageDetailActivity messageDetailActivity, Context context) {
        super(context, 0, false, false, 14, null);
        this.activity = messageDetailActivity;
    }

    @Override
    public void onError(@NotNull ApiException e) {
    }
}
