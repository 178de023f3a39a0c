/*
 * Offers VIP upgrades paid for in points, an agent change and a promotion-centre entry. Each of
 * the four period rows and the two buttons gets its own click listener, each given this fragment.
 * When the view is created, getUserGroups fills the four price labels. showUpgradeHint is the
 * shared step that shows a confirmation dialog for a period. Its VipHitDialogListener carries that
 * period and the fragment's service proxy, so the choice made in the dialog can be acted on.
 */
package top.elmeza.vod.ui.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.api.VodApiService;
import app.pay.handlers.VipDayUpgradeClickListener;
import app.pay.handlers.VipExpandCenterClickListener;
import app.pay.handlers.VipFragmentAgentChangeCallback;
import app.pay.handlers.VipFragmentSubmitClickListener;
import app.pay.handlers.VipHitDialogListener;
import app.pay.handlers.VipMonthUpgradeClickListener;
import app.pay.handlers.VipWeekUpgradeClickListener;
import app.pay.handlers.VipYearUpgradeClickListener;
import app.vod.core.util.ServiceFactory;
import httpclient.exception.ApiException;
import httpclient.request.RequestExecutor;
import httpclient.request.observer.ResultObserver;
import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseFragment;
import top.elmeza.vod.bean.ScoreListBean;
import top.elmeza.vod.ui.widget.HitDialog;

/** VIP upgrade for points by day, week, month or year; the agent change and the promotion centre. */
public class VipFragment extends BaseFragment {

    /**
     * Used for the price, agent and upgrade requests, and handed to VipHitDialogListener so the
     * dialog uses the same proxy.
     */
    private final VodApiService vodSvc = ServiceFactory.create(VodApiService.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vip, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        findCachedViewById(R.id.ll_vip_day).setOnClickListener(new VipDayUpgradeClickListener(this));
        findCachedViewById(R.id.ll_vip_week).setOnClickListener(new VipWeekUpgradeClickListener(this));
        findCachedViewById(R.id.ll_vip_month).setOnClickListener(new VipMonthUpgradeClickListener(this));
        findCachedViewById(R.id.ll_vip_year).setOnClickListener(new VipYearUpgradeClickListener(this));
        findCachedViewById(R.id.tv_change_agent).setOnClickListener(new VipFragmentSubmitClickListener(this));
        findCachedViewById(R.id.tv_expand_center).setOnClickListener(new VipExpandCenterClickListener(this));
        // Prices are requested each time the view is created; until the answer arrives, the labels
        // show whatever the layout holds.
        RequestExecutor.execute(this, vodSvc.getUserGroups(), new ResultObserver<ScoreListBean>() {
            // The day, week, month and year getters of the answer map one to one onto the four
            // labels, so the server decides the text shown.
            @Override
            public void onSuccess(ScoreListBean prices) {
                ((TextView) findCachedViewById(R.id.tv_score_day)).setText(prices.getDay());
                ((TextView) findCachedViewById(R.id.tv_score_week)).setText(prices.getWeek());
                ((TextView) findCachedViewById(R.id.tv_score_month)).setText(prices.getMonth());
                ((TextView) findCachedViewById(R.id.tv_score_year)).setText(prices.getYear());
            }

            // A failed price request is ignored: no message appears and the labels keep their
            // layout text.
            @Override
            public void onError(ApiException e) {
            }
        });
    }

    /**
     * A new HitDialog is built on each call, with the fixed upgrade title and the caller's
     * message. The period is not shown to the user; it only travels to VipHitDialogListener.
     */
    public static void showUpgradeHint(VipFragment fragment, String period, String message) {
        new HitDialog(fragment.requireContext()).setTitle(fragment.getString(R.string.vip_upgrade_title)).setMessage(message)
                .setOnHitDialogClickListener(new VipHitDialogListener(fragment, fragment.vodSvc, period)).show();
    }

    /** Changes the user's agent. */
    public static void submit(VipFragment fragment) {
        // The request takes no arguments. Its answer goes to VipFragmentAgentChangeCallback with
        // this fragment and its context, and requireContext means the fragment must be attached.
        RequestExecutor.execute(fragment, fragment.vodSvc.changeAgents(),
                new VipFragmentAgentChangeCallback(fragment, fragment.requireContext()));
    }
}
