/*
 * Shared stateless Runnable that shows a short toast reporting a successful purchase each time it
 * runs.
 */
package app.ui.play;

import com.blankj.utilcode.util.ToastUtils;

public final class PurchaseSuccessToast implements Runnable {
    public static final PurchaseSuccessToast instance = new PurchaseSuccessToast();

    @Override
    public final void run() {
        ToastUtils.showShort("购买成功！");
    }
}
