/*
 * When the image splash is tapped, reports the Zhike entry with event code 3 and calls onAdDismiss
 * on the splash callback. It then opens the entry's h5 page in FumiWebActivity. It reaches both
 * the callback and the activity through ImageAdListener and its ZhikeResponseHandler owner.
 */
package ad.bridge;

import android.view.View;

import pro.elrevio.fumiad.web.FumiWebActivity;

import ad.dialog.NetworkClient;
import ad.dialog.ZhikeInfo;

public class ClickOpenListener implements View.OnClickListener {

    public final ImageAdListener owner;

    public ClickOpenListener(ImageAdListener listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(View view) {
        ZhikeInfo info = this.owner.info;
        NetworkClient.reportZhike(info.zhikeId, info.remark, 1, 3);
        this.owner.owner.callback.onAdDismiss();
        FumiWebActivity.start(this.owner.owner.activity, this.owner.info.h5Url);
    }

}
