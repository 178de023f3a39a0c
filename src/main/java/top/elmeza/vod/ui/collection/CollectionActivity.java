/*
 * Lists the user's favourites, loaded as log type "2", and lets ticked ones be deleted in edit
 * mode. The adapter's editMode and each bean's selected flag hold the screen's state; setEditMode
 * and every successful load call selectAll(false), so ticks never survive a mode change or a
 * reload. Deleting sends the ticked ids in one comma-joined request and then reloads the list.
 */
package top.elmeza.vod.ui.collection;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.api.VodApiService;
import app.vod.core.ui.collection.CollectionItemClickListener;
import app.vod.core.util.ServiceFactory;
import httpclient.exception.ApiException;
import httpclient.request.RequestExecutor;
import httpclient.request.observer.LoadingObserver;
import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;
import top.elmeza.vod.bean.CollectionBean;
import top.elmeza.vod.bean.Page;

/**
 * The user's favourites. A click plays the video; in edit mode it ticks the row instead, and the ticked rows
 * (or all, with "select all") can be deleted.
 */
public class CollectionActivity extends BaseActivity {

    /**
     * Gives callers a static entry point, start, that opens this screen.
     */
    public static final Companion Companion = new Companion();
    /** The user-log type of a favourite. */
    private static final String TYPE_COLLECT = "2";

    private final CollectionAdapter adapter = new CollectionAdapter();
    /**
     * Records whether "select all" was last applied; the select button flips it, and its label
     * reads "unselect all" while it is true.
     */
    private boolean allSelected;

    public static final class Companion {
        public void start() {
            ActivityUtils.startActivity(CollectionActivity.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initView() {
        RecyclerView list = (RecyclerView) _$_findCachedViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Click handling, playing a video or ticking a row, lives in the listener, which gets the
        // adapter and a supplier of this activity.
        adapter.setOnItemClickListener(new CollectionItemClickListener(adapter, () -> this));
    }

    @Override
    protected void initListeners() {
        _$_findCachedViewById(R.id.tv_edit).setOnClickListener(view -> setEditMode(!adapter.isEditMode()));
        _$_findCachedViewById(R.id.tvSelect).setOnClickListener(view -> selectAll(!allSelected));
        _$_findCachedViewById(R.id.tv_delete).setOnClickListener(view -> deleteSelected());
    }

    @Override
    protected void initData() {
        // Only page 1 with up to 100 entries is requested, so favourites beyond the first hundred
        // are not listed.
        RequestExecutor.execute(this, ServiceFactory.create(VodApiService.class).getCollections("1", "100", TYPE_COLLECT),
                new LoadingObserver<Page<CollectionBean>>(this) {
                    @Override
                    public void onSuccess(Page<CollectionBean> data) {
                        adapter.setNewData(new ArrayList<>(data.getList()));
                        // Clears the ticks on the fresh rows and brings the delete count back to
                        // zero.
                        selectAll(false);
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    private void setEditMode(boolean editMode) {
        adapter.editMode = editMode;
        ((TextView) _$_findCachedViewById(R.id.tv_edit)).setText(editMode ? R.string.finish : R.string.edit);
        _$_findCachedViewById(R.id.ll_edit).setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Entering or leaving edit mode drops every tick, so a delete only covers rows ticked in
        // the current edit session.
        selectAll(false);
    }

    private void selectAll(boolean selected) {
        for (CollectionBean bean : adapter.getData()) {
            bean.setSelected(selected);
        }
        // The flag is set before the label changes so the select button's next click asks for the
        // opposite state.
        setAllSelected(this, selected);
        ((TextView) _$_findCachedViewById(R.id.tvSelect)).setText(selected ? R.string.unselect_all : R.string.select_all);
        adapter.notifyDataSetChanged();
        onSelectionChanged(this);
    }

    private void deleteSelected() {
        List<String> ids = new ArrayList<>();
        for (CollectionBean bean : adapter.getData()) {
            if (bean.isSelected()) {
                // The ids are joined with commas below; for example ticked ids 5 and 9 are sent as
                // "5,9".
                ids.add(String.valueOf(bean.getId()));
            }
        }
        // With nothing ticked, no request is sent.
        if (ids.isEmpty()) {
            return;
        }
        RequestExecutor.execute(this, ServiceFactory.create(VodApiService.class).deleteLogs(String.join(",", ids), TYPE_COLLECT),
                new LoadingObserver<String>(this) {
                    @Override
                    public void onSuccess(String data) {
                        // Reloading replaces the rows and, through selectAll(false), resets the
                        // ticks and the count.
                        initData();
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    /**
     * These static accessors take the activity as an argument so other classes can read and set
     * the flag.
     */
    public static boolean isAllSelected(CollectionActivity a) {
        return a.allSelected;
    }

    public static void setAllSelected(CollectionActivity a, boolean value) {
        a.allSelected = value;
    }

    /** Shows how many rows are ticked on the delete button. */
    public static void onSelectionChanged(CollectionActivity a) {
        // Counts the ticked rows; with 3 of 10 ticked, the delete button's text is built from
        // delete_count_s with 3.
        int count = 0;
        for (CollectionBean bean : a.adapter.getData()) {
            count += bean.isSelected() ? 1 : 0;
        }
        ((TextView) a._$_findCachedViewById(R.id.tv_delete)).setText(a.getString(R.string.delete_count_s, count));
    }

    /** A favourite: the video's name, and in edit mode whether it is ticked. */
    public static class CollectionAdapter extends BaseQuickAdapter<CollectionBean, BaseViewHolder> {
        private boolean editMode;

        public CollectionAdapter() {
            super(R.layout.item_line);
        }

        public boolean isEditMode() {
            return editMode;
        }

        @Override
        protected void convert(BaseViewHolder helper, CollectionBean item) {
            helper.setText(R.id.tv_title, item.getData().getName());
            // The mark is set on every bind but is only visible while edit mode is on.
            helper.setText(R.id.tv_action, item.isSelected() ? "☑" : "☐");
            helper.getView(R.id.tv_action).setVisibility(editMode ? View.VISIBLE : View.GONE);
        }
    }
}
