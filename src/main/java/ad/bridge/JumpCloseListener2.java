/*
 * When the skip control closes, reports a successful splash to the ZhikeResponseHandler callback,
 * reached through ImageAdListener.
 */
package ad.bridge;

import pro.elrevio.fumiad.view.FumiJumpView;

public class JumpCloseListener2 implements FumiJumpView.OnCloseListener {

    public final ImageAdListener owner;

    public JumpCloseListener2(ImageAdListener listener) {
        this.owner = listener;
    }

    @Override
    public void onClose() {
        owner.owner.callback.onAdResult(true, "成功");
    }

}
