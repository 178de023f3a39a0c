/*
 * Confirms a VIP group purchase from the hint dialog. On OK it reads the signed-in user from the
 * session and runs the buyGroup request for the stored type through the request executor.
 * VipCardBuyCallback handles the response, using the fragment's host context.
 */
package app.pay.handlers;

import org.jetbrains.annotations.NotNull;

import app.api.VodApiService;
import app.vod.core.util.UserSession;

import httpclient.request.RequestExecutor;

import top.elmeza.vod.bean.UserInfoBean;
import top.elmeza.vod.ui.pay.VipFragment;
import top.elmeza.vod.ui.widget.HitDialog;

public final class VipHitDialogListener extends HitDialog.OnHitDialogClickListener {
    public final VipFragment fragment;
    public final VodApiService apiService;
    /**
     * Group type passed to buyGroup unchanged.
     */
    public final String type;

    public VipHitDialogListener(VipFragment vipFragment, VodApiService vodSvc, String type) {
        this.fragment = vipFragment;
        this.apiService = vodSvc;
        this.type = type;
    }

    @Override
    public void onOkClick(@NotNull HitDialog hitDialog) {
        // The base class handling runs before the purchase request is sent.
        super.onOkClick(hitDialog);
        VipFragment vipFragment = this.fragment;
        VodApiService vodSvc = this.apiService;
        String type = this.type;
        UserInfoBean userInfo = UserSession.getUserInfo();
        // With no user in the session, the ternary yields null and String.valueOf turns it into
        // the text null. Otherwise the user id is sent as its decimal string; for example, 42
        // becomes 42.
        RequestExecutor.execute(vipFragment, vodSvc.buyGroup(type, String.valueOf(userInfo != null ? Integer.valueOf(userInfo.getUserId()) : null)),
                new VipCardBuyCallback(this, this.fragment.getHostContext()));
    }
}
