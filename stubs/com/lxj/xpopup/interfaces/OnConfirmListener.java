// Stand-in for XPopup's confirm listener (com.lxj:xpopup, not served).
package com.lxj.xpopup.interfaces;

/** What a confirm popup runs when its confirm view is pressed. */
public interface OnConfirmListener {
    void onConfirm();
}
