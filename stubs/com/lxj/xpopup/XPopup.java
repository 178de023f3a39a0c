// Stand-in for XPopup (com.lxj:xpopup, not served): the builder of the confirm and loading popups.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {

    public static class Builder {
        private final Context context;

        /** The context is the activity the popups show over. */
        public Builder(Context context) {
            this.context = context;
        }

        /** A confirm popup: title, content, cancel and confirm; confirm runs the listener. */
        public ConfirmPopupView asConfirm(String title, String content, OnConfirmListener onConfirm) {
            return new ConfirmPopupView(context, title, content, onConfirm);
        }

        /** A loading popup with this title. */
        public LoadingPopupView asLoading(String title) {
            return new LoadingPopupView(context, title);
        }
    }
}
