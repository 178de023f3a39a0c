/*
 * Lists the user's watch history and lets each entry be deleted. initData fetches page 1 of up to
 * 100 logs into the adapter. A delete sends the entry's video id, marks the result OK for the
 * caller and then reruns initData, so the list is refetched instead of edited locally. Failures in
 * either request are ignored, and the list stays as it was.
 */
package top.elmeza.vod.ui.score;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.api.VodApiService;
import app.vod.core.util.ServiceFactory;
import httpclient.exception.ApiException;
import httpclient.request.RequestExecutor;
import httpclient.request.observer.LoadingObserver;
import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;
import top.elmeza.vod.bean.Page;
import top.elmeza.vod.bean.PlayLogBean;

/** The whole watch history, each entry with a delete; after a delete the user page reloads its history. */
public class PlayScoreActivity extends BaseActivity {

    private final PlayLogAdapter adapter = new PlayLogAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        setTitle(R.string.play_history);
        RecyclerView list = (RecyclerView) _$_findCachedViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Only the first page is requested, so logs beyond the first 100 are not listed.
        RequestExecutor.execute(this, ServiceFactory.create(VodApiService.class).getPlayLogs("1", "100"),
                new LoadingObserver<Page<PlayLogBean>>(this) {
                    @Override
                    public void onSuccess(Page<PlayLogBean> data) {
                        // setNewData swaps in the whole list, so the refetch after a delete drops
                        // the removed entry.
                        adapter.setNewData(data.getList());
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    private void delete(PlayLogBean item) {
        RequestExecutor.execute(this, ServiceFactory.create(VodApiService.class).deleteVodLog(item.getVod_id()),
                new LoadingObserver<String>(this) {
                    @Override
                    public void onSuccess(String data) {
                        // This tells the launching screen that history changed. It is set on every
                        // successful delete and is not reset if a later delete fails.
                        setResult(Activity.RESULT_OK);
                        initData();
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    private final class PlayLogAdapter extends BaseQuickAdapter<PlayLogBean, BaseViewHolder> {
        PlayLogAdapter() {
            super(R.layout.item_line);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlayLogBean item) {
            helper.setText(R.id.tv_title, item.getVodName());
            helper.setText(R.id.tv_desc, String.valueOf(item.getVodSelectedWorks()));
            helper.setText(R.id.tv_action, getString(R.string.delete));
            helper.getView(R.id.tv_action).setVisibility(View.VISIBLE);
            // Each bind sets a new listener, so a recycled row deletes the item it shows now.
            helper.getView(R.id.tv_action).setOnClickListener(view -> delete(item));
        }
    }
}
