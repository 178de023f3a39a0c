package top.elmeza.vod.ui.widget;

import android.content.Context;
import android.widget.TextView;

import top.elmeza.vod.R;
import top.elmeza.vod.bean.PointPurchseBean;

/** Shows a new top-up order and lets the user pick how to pay it. */
public class PayDialog extends android.app.Dialog {

    private OnPayDialogClickListener listener = new OnPayDialogClickListener();

    public PayDialog(Context context, PointPurchseBean order) {
        super(context, R.style.DefaultDialogStyle);
        setContentView(R.layout.dialog_pay);
        ((TextView) findViewById(R.id.tv_order_code)).setText(context.getString(R.string.order_code_s, order.getOrderCode()));
        findViewById(R.id.tv_alipay).setOnClickListener(view -> listener.onPayTypeClick(this, "alipay"));
        findViewById(R.id.tv_wechat).setOnClickListener(view -> listener.onPayTypeClick(this, "wechat"));
    }

    public PayDialog setOnPayDialogClickListener(OnPayDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** What picking a payment does; the dialog closes unless overridden. */
    public static class OnPayDialogClickListener {
        public void onPayTypeClick(PayDialog dialog, String payment) {
            dialog.dismiss();
        }
    }
}
