/*
 * Companion.start opens this screen with the message id in the "id" extra; initData reads that
 * extra and asks for the message's details, handing the answer to MessageDetailCallback.
 */
package top.elmeza.vod.ui.notice;

import android.content.Context;
import android.content.Intent;

import app.api.VodApiService;
import app.ui.notice.MessageDetailCallback;
import app.vod.core.util.ServiceFactory;
import httpclient.request.RequestExecutor;
import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;

/** One message in full: title, time and text. */
public class MessageDetailActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** Opens the message of this id. */
        public void start(Context context, String id) {
            // The key "id" must match what initData reads.
            context.startActivity(new Intent(context, MessageDetailActivity.class).putExtra("id", id));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initData() {
        // Without the extra the id sent is null, as getStringExtra returns null for a missing key.
        RequestExecutor.execute(this, ServiceFactory.create(VodApiService.class).getMessageDetail(getIntent().getStringExtra("id")),
                new MessageDetailCallback(this, this));
    }
}
