/*
 * Reports a successful splash result to the loader's callback when the splash jump view closes.
 */
package ad.bridge;

import pro.elrevio.fumiad.view.FumiJumpView;

public class JumpCloseListener implements FumiJumpView.OnCloseListener {
    public final ExpressAdListener expressAd;

    public JumpCloseListener(ExpressAdListener expressAdListener) {
        this.expressAd = expressAdListener;
    }

    @Override
    public void onClose() {
        this.expressAd.parent.loader.callback.onAdResult(true, "成功");
    }
}
