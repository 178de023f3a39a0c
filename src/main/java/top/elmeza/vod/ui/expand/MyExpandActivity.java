/*
 * Shows the users referred by the current user, one nickname per row in the shared line layout.
 * initView sets the title and attaches the adapter, then initData requests page 1 with 100 entries
 * and hands the reply's list to the adapter, so users beyond the first hundred are not listed.
 */
package top.elmeza.vod.ui.expand;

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
import top.elmeza.vod.bean.MyExpand;

/** The users the current user referred (promotion management), newest first. */
public class MyExpandActivity extends BaseActivity {

    private final BaseQuickAdapter<MyExpand.SubUser, BaseViewHolder> adapter =
            new BaseQuickAdapter<MyExpand.SubUser, BaseViewHolder>(R.layout.item_line) {
                @Override
                protected void convert(BaseViewHolder helper, MyExpand.SubUser item) {
                    // Only the nickname is shown; no other field of a referred user is displayed.
                    helper.setText(R.id.tv_title, item.getNickName());
                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        setTitle(R.string.my_expand);
        RecyclerView list = (RecyclerView) _$_findCachedViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        RequestExecutor.execute(this, ServiceFactory.create(VodApiService.class).getSubUsers("1", "100"),
                new LoadingObserver<MyExpand>(this) {
                    @Override
                    public void onSuccess(MyExpand data) {
                        // setNewData replaces the rows shown; a failed request, whose handler does
                        // nothing, keeps the list as it was.
                        adapter.setNewData(data.getList());
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }
}
