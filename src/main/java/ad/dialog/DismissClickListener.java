/*
 * Click handler for the dialog's skip area. It goes through close, so a tap after the dialog has
 * closed does nothing.
 */
package ad.dialog;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final AdDialog dialog;

    public DismissClickListener(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.close();
    }
}
