/*
 * Click handler that closes an AdNoTimeDialog through its close method.
 */
package ad.dialog;

import android.view.View;

public class PopupCloseListener implements View.OnClickListener {
    public final AdNoTimeDialog dialog;

    public PopupCloseListener(AdNoTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.close();
    }
}
