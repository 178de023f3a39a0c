/*
 * Closes a bottom sheet on click. When the dialog is null, the click does nothing.
 */
package app.ui.play;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View v) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

    }

    public DialogDismissListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
