// Stand-in for XPopup's confirm popup (com.lxj:xpopup, not served).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.interfaces.OnConfirmListener;

/** Title, content, then "取消" (dismiss) and "确定" (dismiss, then the listener). */
public class ConfirmPopupView extends BasePopupView {
    public final TextView cancelView;
    public final TextView confirmView;

    public ConfirmPopupView(Context context, String title, String content, OnConfirmListener onConfirm) {
        super(context);
        addText(title);
        addText(content);
        cancelView = addText("取消");
        cancelView.setOnClickListener(v -> dismiss());
        confirmView = addText("确定");
        confirmView.setTextColor(Color.rgb(0xd0, 0x30, 0x30));
        confirmView.setOnClickListener(v -> {
            dismiss();
            onConfirm.onConfirm();
        });
    }
}
