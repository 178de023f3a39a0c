/*
 * Ends a GDT native splash as a success when its skip view closes, calling the loader's callback
 * directly.
 */
package ad.bridge;

import pro.elrevio.fumiad.view.FumiJumpView;

public class JumpCloseListener3 implements FumiJumpView.OnCloseListener {

    @Override
    public void onClose() {

        this.owner.loader.listener.onAdResult(true, "成功");

    }

    public JumpCloseListener3(GdtNativeSplashListener listener) {
        this.owner = listener;
    }

    public final GdtNativeSplashListener owner;
}
