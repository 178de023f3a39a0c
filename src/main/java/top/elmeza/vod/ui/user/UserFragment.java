/*
 * Builds the user tab: a header for the logged-in user, sign-in and menu entries, group-chat rows
 * and the last ten history entries. onCreate registers for EventBus login events and the
 * "AddPlayScore" broadcast and creates the adapter. onViewCreated wires the entries, requests
 * group chats and user info, and draws the header. refreshUi runs again on each resume but reloads
 * history only when the shown user id changes. The broadcast and results for request code 2 force
 * a reload. onDestroy undoes both registrations and clears the handler.
 */
package top.elmeza.vod.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.VodApiService;
import app.ui.playscore.AccountSettingClickListener;
import app.ui.playscore.ClearCacheClickListener;
import app.ui.playscore.CollectionClickListener;
import app.ui.playscore.DownloadClickListener;
import app.ui.playscore.ExpandCenterClickListener;
import app.ui.playscore.ExpandClickListener;
import app.ui.playscore.GoldWithdrawClickListener;
import app.ui.playscore.GroupChatAdapter;
import app.ui.playscore.LoginClickListener;
import app.ui.playscore.MessageClickListener;
import app.ui.playscore.PayCenterClickListener;
import app.ui.playscore.PayClickListener;
import app.ui.playscore.PlayLogCallback;
import app.ui.playscore.PlayScoreClickListener;
import app.ui.playscore.QqServiceClickListener;
import app.ui.playscore.ShareClickListener;
import app.ui.playscore.SignInCallback;
import app.ui.playscore.TaskClickListener;
import app.ui.playscore.UserActionClickListener;
import app.ui.playscore.UserAdapterProvider;
import app.ui.playscore.UserFragmentHandler;
import app.ui.playscore.UserInfoCallback;
import app.vod.core.util.ServiceFactory;
import app.vod.core.util.UserSession;
import httpclient.request.RequestExecutor;
import kotlin.jvm.internal.Ref;
import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseFragment;
import top.elmeza.vod.bean.LoginBean;
import top.elmeza.vod.bean.PlayScoreBean;
import top.elmeza.vod.bean.UserInfoBean;

/**
 * The "mine" tab: the user's header, sign-in, the group-chat rows, the last ten videos watched and the
 * entries to the user's screens.
 */
public class UserFragment extends BaseFragment {

    /**
     * The list is held in a Kotlin Ref, and PlayLogCallback receives that Ref. refreshPlayScores
     * puts a new list into it before each load.
     */
    private final Ref.ObjectRef<ArrayList<PlayScoreBean>> playScores = new Ref.ObjectRef<>();
    private UserAdapter playScoreAdapter;
    private UserInfoBean userInfo;
    /** The user whose history is shown; 0 for none, -1 before the first load. */
    private int historyUserId = -1;
    /**
     * Its pending callbacks and messages are removed in onDestroy, so none of them run after the
     * fragment is gone.
     */
    private UserFragmentHandler handler;

    /** The player's "a play log was stored" broadcast reloads the history. */
    private final BroadcastReceiver playScoreReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A receiver registered without a handler is called on the main thread, so the adapter
            // can be updated here directly.
            refreshPlayScores(UserFragment.this);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        handler = new UserFragmentHandler(this);
        // Seeds the header with the session's user info until getUserDetail answers.
        userInfo = UserSession.getUserInfo();
        playScores.element = new ArrayList<>();
        playScoreAdapter = new UserAdapterProvider(this).invoke();
        // The RECEIVER_NOT_EXPORTED flag exists from Android 13 and keeps other apps' broadcasts
        // out. Earlier versions take no flag.
        IntentFilter filter = new IntentFilter("android.intent.action.AddPlayScore");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(playScoreReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireContext().registerReceiver(playScoreReceiver, filter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = (RecyclerView) _$_findCachedViewById(R.id.rv_play_score);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(playScoreAdapter);
        _$_findCachedViewById(R.id.tv_login).setOnClickListener(LoginClickListener.INSTANCE);
        _$_findCachedViewById(R.id.tv_sign).setOnClickListener(new UserActionClickListener(this));
        _$_findCachedViewById(R.id.tv_account_setting).setOnClickListener(AccountSettingClickListener.INSTANCE);
        _$_findCachedViewById(R.id.tv_pay_center).setOnClickListener(new PayCenterClickListener(this));
        _$_findCachedViewById(R.id.tv_vip).setOnClickListener(new PayClickListener(this));
        _$_findCachedViewById(R.id.tv_withdraw).setOnClickListener(GoldWithdrawClickListener.INSTANCE);
        _$_findCachedViewById(R.id.tv_task).setOnClickListener(TaskClickListener.INSTANCE);
        _$_findCachedViewById(R.id.tv_share).setOnClickListener(new ShareClickListener(this));
        _$_findCachedViewById(R.id.tv_expand_center).setOnClickListener(new ExpandCenterClickListener(this));
        _$_findCachedViewById(R.id.tv_my_expand).setOnClickListener(new ExpandClickListener(this));
        _$_findCachedViewById(R.id.tv_message).setOnClickListener(new MessageClickListener(this));
        _$_findCachedViewById(R.id.tv_collection).setOnClickListener(CollectionClickListener.INSTANCE);
        _$_findCachedViewById(R.id.tv_download).setOnClickListener(new DownloadClickListener(this));
        _$_findCachedViewById(R.id.tv_history_all).setOnClickListener(new PlayScoreClickListener(this));
        _$_findCachedViewById(R.id.tv_clear_cache).setOnClickListener(new ClearCacheClickListener(this));
        _$_findCachedViewById(R.id.tv_qq_service).setOnClickListener(new QqServiceClickListener(this));
        RequestExecutor.execute(this, ServiceFactory.create(VodApiService.class).getGroupChat(), new GroupChatAdapter(this));
        // Refetches the user even though onCreate seeded it, so points and group are current each
        // time the view is made.
        loadUserInfo(null);
        // On this first call historyUserId is still -1, so history loads once. Later calls from
        // onResume reload it only when the user changes.
        refreshUi(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUi(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 2 reloads history, whatever its result code.
        if (requestCode == 2) {
            refreshPlayScores(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Undoes the registrations made in onCreate, so the destroyed fragment gets no more
        // broadcasts or events.
        requireContext().unregisterReceiver(playScoreReceiver);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Reloads the user info (after login, purchases, shares, withdraws and sign-in). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadUserInfo(LoginBean event) {
        // EventBus calls this on the main thread. The event itself is unused, so the null call
        // from onViewCreated does the same reload.
        RequestExecutor.execute(this, ServiceFactory.create(VodApiService.class).getUserDetail(), new UserInfoCallback(this));
    }

    /**
     * Mirrors a Kotlin default argument. When bit 0 of mask is set, the event was omitted and null
     * is used, so mask 1 calls loadUserInfo(null). marker is ignored.
     */
    public static void loadUserInfo$default(UserFragment f, LoginBean event, int mask, Object marker) {
        f.loadUserInfo((mask & 1) != 0 ? null : event);
    }

    /** Opens a group-chat link. */
    public void openUrl(String url) {
        ActivityUtils.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Signs in for the day. */
    public static void performUserAction(UserFragment f) {
        RequestExecutor.execute(f, ServiceFactory.create(VodApiService.class).signIn(), new SignInCallback(f));
    }

    public static void setUserInfo(UserFragment f, UserInfoBean info) {
        f.userInfo = info;
    }

    /** Writes the user into the header; when the user changed (login, logout), their history is loaded. */
    public static void refreshUi(UserFragment f) {
        // Before the view exists or after it is destroyed there is nothing to write, so the header
        // and history are left alone.
        if (f.getView() == null) {
            return;
        }
        // A stored user counts only while the session is logged in. After logout the login entry
        // shows even if userInfo is still set.
        UserInfoBean info = UserSession.isLoggedIn() ? f.userInfo : null;
        f._$_findCachedViewById(R.id.tv_login).setVisibility(info == null ? View.VISIBLE : View.GONE);
        f._$_findCachedViewById(R.id.ll_user).setVisibility(info == null ? View.GONE : View.VISIBLE);
        if (info != null) {
            ((TextView) f._$_findCachedViewById(R.id.tv_nick_name)).setText(info.getNickName());
            ((TextView) f._$_findCachedViewById(R.id.tv_group_name)).setText(info.getGroupName());
            ((TextView) f._$_findCachedViewById(R.id.tv_points)).setText(f.getString(R.string.points_s, info.getPoints()));
        }
        // Example: user 5 logs out, so the id becomes 0, which differs from 5, and history is
        // cleared. Logging back in as 5 loads it again.
        int userId = info == null ? 0 : info.getUserId();
        if (userId != f.historyUserId) {
            f.historyUserId = userId;
            refreshPlayScores(f);
        }
    }

    /** Reloads the history into a new list (the adapter may still be showing the old one). */
    public static void refreshPlayScores(UserFragment f) {
        // A new list object replaces the adapter's data, so the screen is empty until the callback
        // fills it, and it stays empty while logged out.
        f.playScores.element = new ArrayList<>();
        f.playScoreAdapter.setNewData(f.playScores.element);
        if (UserSession.isLoggedIn()) {
            // Only the first ten logs are requested. The callback receives the Ref rather than the
            // list.
            RequestExecutor.execute(f, ServiceFactory.create(VodApiService.class).getPlayLogs("1", "10"),
                    new PlayLogCallback(f, f.playScores, f.requireContext()));
        }
    }

    public static UserAdapter getPlayScoreAdapter(UserFragment f) {
        return f.playScoreAdapter;
    }

    /** A watched video: its name and how much of it was watched. */
    public static class UserAdapter extends BaseQuickAdapter<PlayScoreBean, BaseViewHolder> {
        public UserAdapter() {
            super(R.layout.item_line);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlayScoreBean item) {
            helper.setText(R.id.tv_title, item.getVodName());
            // The percentage is rounded to the nearest whole number, so 42.5 shows as 43.
            helper.setText(R.id.tv_desc, helper.itemView.getContext().getString(R.string.watched_s, Math.round(item.getPercentage())));
        }
    }
}
