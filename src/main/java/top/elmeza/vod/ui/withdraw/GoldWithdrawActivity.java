/*
 * Gold withdrawal screen. initData asks for the tip text and the first page of past requests. The
 * listener classes built in initListeners call back into the static helpers for paging, type
 * choice, submitting and closing. The page number, the chosen type and the record adapter live on
 * the activity and are shared by those helpers. After a successful submit the form is cleared and
 * paging restarts at 1, so the list is rebuilt from the server.
 */
package top.elmeza.vod.ui.withdraw;

import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import app.api.VodApiService;
import app.vod.core.util.ServiceFactory;
import app.withdraw.click.GoldTipCallback;
import app.withdraw.click.GoldWithdrawAdapterProvider;
import app.withdraw.click.GoldWithdrawCallback;
import app.withdraw.click.GoldWithdrawCloseListener;
import app.withdraw.click.GoldWithdrawLoadMoreListener;
import app.withdraw.click.GoldWithdrawRecordCallback;
import app.withdraw.click.GoldWithdrawSpinnerListener;
import app.withdraw.click.GoldWithdrawSubmitListener;
import httpclient.request.RequestExecutor;
import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseActivity;
import top.elmeza.vod.bean.GoldWithdrawRecordBean;

/** Gold withdraw: the tip, the request form (amount, type, account, real name) and the past requests, paged. */
public class GoldWithdrawActivity extends BaseActivity {

    /**
     * Page size sent with every records request; it is a string because the API call takes
     * strings.
     */
    private static final String LIMIT = "10";

    /**
     * Built by a provider instead of a constructor. The same instance is set on the list in
     * initView and returned by getRecordAdapter, so data given to it there reaches the list.
     */
    private final GoldWithdrawAdapter recordAdapter = GoldWithdrawAdapterProvider.INSTANCE.invoke();
    /**
     * Page to request next. It starts at 1, is moved only through setPage and is put back to 1 by
     * onWithdrawSuccess.
     */
    private int page = 1;
    /** 1-based: the spinner's position + 1. */
    private int withdrawType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_withdraw;
    }

    @Override
    protected void initView() {
        RecyclerView list = (RecyclerView) _$_findCachedViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(recordAdapter);
    }

    @Override
    protected void initListeners() {
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).setOnLoadMoreListener(new GoldWithdrawLoadMoreListener(this));
        ((Spinner) _$_findCachedViewById(R.id.sp_type)).setOnItemSelectedListener(new GoldWithdrawSpinnerListener(this));
        _$_findCachedViewById(R.id.tv_submit).setOnClickListener(new GoldWithdrawSubmitListener(this));
        _$_findCachedViewById(R.id.tv_close).setOnClickListener(new GoldWithdrawCloseListener(this));
    }

    @Override
    protected void initData() {
        // Requests the tip, then the records for the current page, which is 1 on a fresh activity.
        RequestExecutor.execute(this, ServiceFactory.create(VodApiService.class).getGoldTip(), new GoldTipCallback(this, this));
        loadRecords(this);
    }

    public static int getPage(GoldWithdrawActivity a) {
        return a.page;
    }

    public static void setPage(GoldWithdrawActivity a, int page) {
        a.page = page;
    }

    public static void setWithdrawType(GoldWithdrawActivity a, int type) {
        a.withdrawType = type;
    }

    public static GoldWithdrawAdapter getRecordAdapter(GoldWithdrawActivity a) {
        return a.recordAdapter;
    }

    /**
     * Sends a.page and LIMIT as strings; for example, page 3 goes out as "3" with limit "10". The
     * page is not advanced here, so whoever loads the next page must call setPage first.
     */
    public static void loadRecords(GoldWithdrawActivity a) {
        RequestExecutor.execute(a, ServiceFactory.create(VodApiService.class).getGoldWithdrawRecords(String.valueOf(a.page), LIMIT),
                new GoldWithdrawRecordCallback(a));
    }

    public static void submitWithdraw(GoldWithdrawActivity a) {
        // Amount, account and real name are read trimmed from the form, and the type goes as text;
        // for example, spinner position 0 gives type 1, sent as "1". Nothing is checked here, so
        // an empty field is sent as an empty string.
        RequestExecutor.execute(a, ServiceFactory.create(VodApiService.class).applyGoldWithdraw(text(a, R.id.et_num),
                String.valueOf(a.withdrawType), text(a, R.id.et_account), text(a, R.id.et_realname)), new GoldWithdrawCallback(a, a));
    }

    /** Clears the form and shows the requests again from the first page, the new one on top. */
    public static void onWithdrawSuccess(GoldWithdrawActivity a) {
        ((EditText) a._$_findCachedViewById(R.id.et_num)).setText("");
        ((EditText) a._$_findCachedViewById(R.id.et_account)).setText("");
        ((EditText) a._$_findCachedViewById(R.id.et_realname)).setText("");
        // Resetting the page and emptying the list before the reload makes the fresh first page
        // replace the old rows instead of following them.
        a.page = 1;
        a.recordAdapter.setNewData(new ArrayList<>());
        loadRecords(a);
    }

    /**
     * Trims surrounding whitespace, so a field holding only spaces gives an empty string.
     */
    private static String text(GoldWithdrawActivity a, int id) {
        return ((EditText) a._$_findCachedViewById(id)).getText().toString().trim();
    }

    /** A past request: the amount, its time and its state. */
    public static class GoldWithdrawAdapter extends BaseQuickAdapter<GoldWithdrawRecordBean, BaseViewHolder> {
        public GoldWithdrawAdapter() {
            super(R.layout.item_line);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoldWithdrawRecordBean item) {
            // The amount fills a placeholder in a string resource; time and status are joined by
            // two spaces.
            helper.setText(R.id.tv_title, helper.itemView.getContext().getString(R.string.withdraw_record_s, item.getNum()));
            helper.setText(R.id.tv_desc, item.getTime() + "  " + item.getStatus());
        }
    }
}
