/*
 * Adds points in two ways: an online order, and a card code. submit sends the amount from et_price
 * to createOrder and hands the answer to PayFragmentPointPurchaseCallback. setOrderCode records an
 * order code, and checkOrder queries it with getOrder on return with request code 0 or when
 * refresh is tapped. The card button sends et_card's text to buyCard. The pay tip loads when the
 * view is created and again on each refresh.
 */
package top.elmeza.vod.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.api.VodApiService;
import app.pay.handlers.PayFragmentCardBuyCallback;
import app.pay.handlers.PayFragmentOrderCallback;
import app.pay.handlers.PayFragmentPointPurchaseCallback;
import app.pay.handlers.PayFragmentRefreshClickListener;
import app.pay.handlers.PayFragmentSubmitClickListener;
import app.pay.handlers.PayFragmentTipCallback;
import app.vod.core.util.ServiceFactory;
import httpclient.request.RequestExecutor;
import top.elmeza.vod.R;
import top.elmeza.vod.base.BaseFragment;

/**
 * Online top-up (an order paid on the web pay page, checked on return or by hand) and card-code
 * purchase, under the server's pay tip.
 */
public class PayFragment extends BaseFragment {

    /**
     * One service proxy for the fragment, used by every request here and also handed to
     * PayFragmentOrderCallback.
     */
    private final VodApiService vodSvc = ServiceFactory.create(VodApiService.class);
    /** The order last created and not yet checked. */
    private String orderCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pay, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        findCachedViewById(R.id.tv_submit).setOnClickListener(new PayFragmentSubmitClickListener(this));
        findCachedViewById(R.id.tv_refresh).setOnClickListener(new PayFragmentRefreshClickListener(this));
        // The card code is read at click time, so the text then in et_card is sent, even when it
        // is empty.
        findCachedViewById(R.id.tv_card_buy).setOnClickListener(v -> RequestExecutor.execute(this,
                vodSvc.buyCard(text(this, R.id.et_card)), new PayFragmentCardBuyCallback(this, requireContext())));
        loadTip();
    }

    /** Back from the pay page: the order is checked. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 triggers the check, and the result code is not looked at, so coming
        // back by cancelling the pay page still checks the order.
        if (requestCode == 0) {
            checkOrder();
        }
    }

    public static void setOrderCode(PayFragment fragment, String orderCode) {
        fragment.orderCode = orderCode;
    }

    /**
     * Called by the refresh listener. It rechecks the stored order, which does nothing when none
     * is recorded, then reloads the tip.
     */
    public static void refresh(PayFragment fragment) {
        fragment.checkOrder();
        fragment.loadTip();
    }

    public static void submit(PayFragment fragment) {
        // The amount goes to createOrder as the field's raw text; requireContext means this must
        // run while the fragment is attached.
        RequestExecutor.execute(fragment, fragment.vodSvc.createOrder(text(fragment, R.id.et_price)),
                new PayFragmentPointPurchaseCallback(fragment, fragment.requireContext()));
    }

    private void checkOrder() {
        // With no order recorded, no request is made.
        if (orderCode != null) {
            RequestExecutor.execute(this, vodSvc.getOrder(orderCode), new PayFragmentOrderCallback(this, vodSvc));
        }
    }

    private void loadTip() {
        RequestExecutor.execute(this, vodSvc.getPayTip(), new PayFragmentTipCallback(this));
    }

    /**
     * The id must name an EditText in this fragment's view, or the cast throws.
     */
    private static String text(PayFragment fragment, int id) {
        return ((EditText) fragment.findCachedViewById(id)).getText().toString();
    }
}
