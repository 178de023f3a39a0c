/*
 * Click handler for one message row that opens MessageDetailActivity for that row's message, using
 * the adapter's context to start it.
 */
package app.ui.notice;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import top.elmeza.vod.bean.MessageBean;
import top.elmeza.vod.ui.notice.MessageCenterActivity;
import top.elmeza.vod.ui.notice.MessageDetailActivity;

/**
 * 消息选项点击监听回调
 */
public final class MessageItemClickListener implements View.OnClickListener {
    public final MessageBean.ListBean item;
    public final MessageCenterActivity.MessageAdapter adapter;
    public final BaseViewHolder holder;

    @Override
    public final void onClick(View view) {
        // The numeric id is turned into a String with String.valueOf, e.g. id 42 becomes "42",
        // because start takes the id as text.
        MessageDetailActivity.Companion.start(this.adapter.getContext(), String.valueOf(this.item.getId()));
    }

    public MessageItemClickListener(MessageBean.ListBean listBean, MessageCenterActivity.MessageAdapter messageAdapter, BaseViewHolder baseViewHolder) {
        this.item = listBean;
        this.adapter = messageAdapter;
        this.holder = baseViewHolder;
    }
}
