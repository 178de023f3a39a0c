/*
 * Lists videos in one scrolling list: initData loads the first page of the "hot" request type, and
 * seek loads the first page of search results for the trimmed input, both through show. show
 * disposes any running request before starting the next, so a slow earlier answer cannot overwrite
 * newer results, and onDestroy disposes the last one. Taps on items that are a Vod open the
 * player; long clicks and plain clicks do nothing.
 */
package top.elmeza.vod.ui.home;

import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ActivityUtils;

import app.api.VodApiService;
import app.api.VodListApi;
import app.home.widget.ItemEventSource;
import app.vod.core.util.ServiceFactory;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;
import top.elmeza.vod.bean.PageResult;
import top.elmeza.vod.bean.VodBean;
import top.elmeza.vod.ui.play.PlayActivity;

/** "More": every video, most played first, and a search by name; a tap on a video opens it. */
public class HomeFristMoreActivity extends BaseActivity implements ItemEventSource.ItemEventListener {

    public static final int LIMIT = 20;

    public EditText etSeek;
    public ItemEventSource list;
    private Disposable request;

    public static void start() {
        ActivityUtils.startActivity(HomeFristMoreActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_more;
    }

    @Override
    protected void initView() {
        new HomeFristMoreActivity_ViewBinding(this, getWindow().getDecorView());
        etSeek = findViewById(R.id.et_seek);
        list = findViewById(R.id.list_more);
        list.setItemEventListener(this);
    }

    @Override
    protected void initData() {
        // Only page 1 is loaded, with LIMIT as its size; no code here fetches later pages.
        show(ServiceFactory.create(VodListApi.class).getVodsByRequestType("hot", LIMIT, 1));
    }

    /** Shows the videos whose name holds the text typed. */
    public void seek() {
        // The argument order differs from the list call: page first, then LIMIT, then the query.
        show(ServiceFactory.create(VodApiService.class).searchVods(1, LIMIT, etSeek.getText().toString().trim()));
    }

    private void show(Observable<PageResult<VodBean>> call) {
        if (request != null) {
            request.dispose();
        }
        request = HomeFragment.onMain(call).subscribe(result -> {
            if (result.isSuccess()) {
                // A reply not marked as success leaves the previous list on screen.
                list.setItems(result.getData().getList());
            }
        }, Throwable::printStackTrace);
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onItemLongClick(View v) {
    }

    @Override
    public void onItemClick(View v, Object item) {
        if (item instanceof Vod) {
            PlayActivity.start((Vod) item);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
