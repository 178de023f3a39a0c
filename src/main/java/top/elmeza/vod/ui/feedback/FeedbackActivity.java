/*
 * Sends feedback text and lists earlier feedback with its replies. One API service instance serves
 * both calls: initData loads page 1 of 20 entries into the adapter, and a successful submit clears
 * the input and calls initData again so the new entry shows once the server lists it.
 */
package top.elmeza.vod.ui.feedback;

import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.api.VodApiService;
import app.vod.core.util.ServiceFactory;
import httpclient.exception.ApiException;
import httpclient.request.RequestExecutor;
import httpclient.request.observer.ResultObserver;
import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;
import top.elmeza.vod.bean.FeedbackBean;
import top.elmeza.vod.bean.Page;

/** Feedback: a text to send, and the feedback sent so far with its answers. */
public class FeedbackActivity extends BaseActivity {

    private final VodApiService api = ServiceFactory.create(VodApiService.class);

    private final BaseQuickAdapter<FeedbackBean, BaseViewHolder> adapter = new BaseQuickAdapter<FeedbackBean, BaseViewHolder>(R.layout.item_detail) {
        @Override
        protected void convert(BaseViewHolder helper, FeedbackBean item) {
            // Each row puts the user's text in the title and the reply beneath it.
            helper.setText(R.id.tv_item_title, item.getContent()).setText(R.id.tv_item_text, item.getReply());
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        RecyclerView list = findViewById(R.id.rv_feedback);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.tv_feedback_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        // Only the first 20 entries are requested; older feedback is not shown.
        RequestExecutor.execute(this, api.getFeedbacks("1", "20"), new ResultObserver<Page<FeedbackBean>>(true) {
            @Override
            public void onSuccess(Page<FeedbackBean> data) {
                adapter.setNewData(data.getList());
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    private void submit() {
        EditText input = findViewById(R.id.et_feedback);
        // Trimming makes whitespace-only input count as empty, so it is refused with a toast and
        // not sent.
        String content = input.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtils.showShort("请输入反馈内容");
            return;
        }
        // The callback keeps the input so it can clear it after success; on failure the text stays
        // for another try.
        RequestExecutor.execute(this, api.submitFeedback(content), new ResultObserver<String>(true) {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showShort("提交成功");
                input.setText("");
                initData();
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }
}
