/*
 * Lists the messages from getMessages in rv_list. initView builds the adapter through
 * MessageAdapterFactory, and initData sends the request whose MessageListCallback reaches the
 * adapter through getAdapter, which returns null until initView has run. Each row of
 * MessageAdapter shows a message's title and time, and a tap opens the message.
 */
package top.elmeza.vod.ui.notice;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.api.VodApiService;
import app.ui.notice.MessageAdapterFactory;
import app.ui.notice.MessageItemClickListener;
import app.ui.notice.MessageItemDecoration;
import app.ui.notice.MessageListCallback;
import app.vod.core.util.ServiceFactory;
import httpclient.request.RequestExecutor;
import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;
import top.elmeza.vod.bean.MessageBean;

/** The message centre: the list of messages; a row opens the message. */
public class MessageCenterActivity extends BaseActivity {

    private MessageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        setTitle(R.string.message_center);
        // The factory is given this activity, and invoke() returns the adapter.
        adapter = new MessageAdapterFactory(this).invoke();
        RecyclerView list = (RecyclerView) _$_findCachedViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new MessageItemDecoration(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        RequestExecutor.execute(this, ServiceFactory.create(VodApiService.class).getMessages(), new MessageListCallback(this, this));
    }

    public static MessageAdapter getAdapter(MessageCenterActivity a) {
        return a.adapter;
    }

    /** A message: its title and time. */
    public static class MessageAdapter extends BaseQuickAdapter<MessageBean.ListBean, BaseViewHolder> {
        private final MessageCenterActivity activity;

        public MessageAdapter(MessageCenterActivity activity) {
            // Each row uses the item_line layout, the title going to tv_title and the time to
            // tv_desc.
            super(R.layout.item_line);
            this.activity = activity;
        }

        public Context getContext() {
            // Gives the activity as the adapter's context.
            return activity;
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageBean.ListBean item) {
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_desc, item.getTime());
            // A new listener is attached on every bind, so a reused row always opens the item it
            // now shows.
            helper.itemView.setOnClickListener(new MessageItemClickListener(item, this, helper));
        }
    }
}
