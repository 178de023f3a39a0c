/*
 * Opens the tip URL carried by a tip result with a view intent when its view is clicked.
 */
package app.pay.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;

import top.elmeza.vod.bean.BaseResult;
import top.elmeza.vod.bean.PayTipBean;

public final class PayTipOpenClickListener implements View.OnClickListener {
    public final BaseResult result;

    public PayTipOpenClickListener(BaseResult result) {
        this.result = result;
    }

    @Override
    public final void onClick(View view) {
        Object data = this.result.getData();
        // The raw result's data is cast to PayTipBean, so the result passed in must carry that
        // type. Its URL is parsed into the view intent.
        Uri uri = Uri.parse(((PayTipBean) data).getUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ActivityUtils.startActivity(intent);
    }
}
