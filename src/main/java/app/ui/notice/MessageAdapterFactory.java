/*
 * Kotlin function object that builds a new MessageAdapter bound to MessageCenterActivity each time
 * it is invoked; it holds no other state.
 */
package app.ui.notice;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.ui.notice.MessageCenterActivity;

    /**
     * 消息列表适配器初始化回调
     */
    public final class MessageAdapterFactory extends Lambda<MessageCenterActivity.MessageAdapter> implements Function0<MessageCenterActivity.MessageAdapter> {
        public final MessageCenterActivity activity;

        @Override
        @NotNull
        public final MessageCenterActivity.MessageAdapter invoke() {
            return new MessageCenterActivity.MessageAdapter(this.activity);
        }

        public MessageAdapterFactory(MessageCenterActivity messageCenterActivity) {
            // The 0 passed to Lambda is the function's arity, matching Function0's no-argument
            // invoke.
            super(0);
            this.activity = messageCenterActivity;
        }
    }
