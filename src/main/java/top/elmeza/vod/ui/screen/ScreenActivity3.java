/*
 * Lists one type's videos under a class filter and an order. start packs the title, the type id
 * and the type's comma-separated tags into the intent. initView turns the tags into class tabs
 * after an "all" tab and adds three order tabs. Any new tab selection calls load, which cancels
 * the running request, fetches page 1 of 30 videos on an IO thread and refills the shared list on
 * the main thread. Tapping a video opens the player.
 */
package top.elmeza.vod.ui.screen;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.api.VodFilterApi;
import app.vod.core.util.ServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;
import top.elmeza.vod.bean.TypeBean;
import top.elmeza.vod.bean.VodBean;
import top.elmeza.vod.ui.play.PlayActivity;

/**
 * The filter list of a type: its videos by class (the type's tags) in the chosen order, through
 * VodFilterApi; a video opens the player.
 */
public class ScreenActivity3 extends BaseActivity {

    public static final String KEY_TITLE = "title";
    public static final String KEY_TYPE_ID = "type_id";
    public static final String KEY_TAGS = "tags";

    /** The orders of the filter's "by", as the tabs name them: 最新, 最热, 评分. */
    private static final String[] ORDERS = {"time", "hits", "score"};

    /**
     * This is the adapter's backing list. load clears and refills it in place, so the adapter
     * reads this same list object throughout.
     */
    private final List<VodBean> vods = new ArrayList<>();
    private final VodAdapter adapter = new VodAdapter();
    private TabLayout classTabs;
    private TabLayout orderTabs;
    /**
     * The request in flight. It is disposed before each new load and in onDestroy, so a late
     * result can't overwrite a newer one or reach a finished screen.
     */
    private Disposable disposable;

    public static void start(String title, TypeBean type) {
        Intent intent = new Intent(Utils.getApp(), ScreenActivity3.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_TYPE_ID, type.getTypeId());
        // A type without detail passes null tags, which initView treats as having no class tabs.
        intent.putExtra(KEY_TAGS, type.getDetail() == null ? null : type.getDetail().getTags());
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen3;
    }

    @Override
    protected void initView() {
        ((TextView) findCachedViewById(R.id.tvTitle)).setText(getIntent().getStringExtra(KEY_TITLE));
        findCachedViewById(R.id.tv_back).setOnClickListener(v -> finish());
        classTabs = (TabLayout) findCachedViewById(R.id.tl_class);
        // The "all" tab sits at position 0, so load sends no class for it, and tag tabs start at
        // position 1.
        classTabs.addTab(classTabs.newTab().setText(R.string.all));
        String tags = getIntent().getStringExtra(KEY_TAGS);
        if (tags != null && !tags.isEmpty()) {
            // Splits on commas as written: "a,,b" gives tabs a, blank and b, while String.split
            // drops trailing empty pieces, so "a,b," gives only a and b.
            for (String tag : tags.split(",")) {
                classTabs.addTab(classTabs.newTab().setText(tag));
            }
        }
        orderTabs = (TabLayout) findCachedViewById(R.id.tl_order);
        // These tabs must stay in the same order as ORDERS, because load uses the selected
        // position as the index into it.
        for (int order : new int[]{R.string.order_time, R.string.order_hits, R.string.order_score}) {
            orderTabs.addTab(orderTabs.newTab().setText(order));
        }
        RecyclerView list = (RecyclerView) findCachedViewById(R.id.rv_screen);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        // One listener serves both tab rows, so a new selection in either reloads with the current
        // choice of both. Reselecting the same tab does nothing.
        TabLayout.OnTabSelectedListener reload = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                load();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        classTabs.addOnTabSelectedListener(reload);
        orderTabs.addOnTabSelectedListener(reload);
    }

    @Override
    protected void initData() {
        load();
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void load() {
        if (disposable != null) {
            disposable.dispose();
        }
        // Example: with tags "a,b" and tab "b" selected, position 2 gives class "b". Position 0,
        // or -1 when nothing is selected, gives null, meaning no class filter.
        int classTab = classTabs.getSelectedTabPosition();
        String vodClass = classTab > 0 ? classTabs.getTabAt(classTab).getText().toString() : null;
        // The type id falls back to 0 when the extra is missing. The order is ORDERS at the
        // selected order-tab position, so the second tab sends "hits".
        disposable = ServiceFactory.create(VodFilterApi.class)
                .getVodsByFilter(getIntent().getIntExtra(KEY_TYPE_ID, 0), vodClass, null, null, null,
                        ORDERS[orderTabs.getSelectedTabPosition()], 1, 30)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The list is cleared before the result is checked, so an unsuccessful or
                    // empty response shows an empty list instead of stale videos. A thrown error
                    // is only printed, and the old list stays.
                    vods.clear();
                    if (result.isSuccess() && result.getData() != null) {
                        vods.addAll(result.getData().getList());
                    }
                    adapter.notifyDataSetChanged();
                }, Throwable::printStackTrace);
    }

    class VodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_child, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VodBean vod = vods.get(position);
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.item_tv_card_child_title)).setText(vod.getVodName());
            ((TextView) view.findViewById(R.id.item_tv_card_child_up_title)).setText(vod.getVodClass());
            ((TextView) view.findViewById(R.id.item_tv_card_child_tip)).setText(vod.getScore() + "分");
            Glide.with(view).load(vod.getVodPicThumb()).into((ImageView) view.findViewById(R.id.item_iv_card_child_icon));
            view.setOnClickListener(v -> PlayActivity.start(vod));
        }

        @Override
        public int getItemCount() {
            return vods.size();
        }
    }
}
