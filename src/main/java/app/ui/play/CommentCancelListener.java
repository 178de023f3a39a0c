/*
 * Handles the comment dialog's cancel button by toggling the soft keyboard and then dismissing the
 * dialog, so whatever was typed is never submitted.
 */
package app.ui.play;

import android.view.View;

import top.elmeza.vod.ui.play.CommentDialog;

public final class CommentCancelListener implements View.OnClickListener {
    public final CommentDialog dialog;

    public CommentCancelListener(CommentDialog commentDialog) {
        this.dialog = commentDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.toggleKeyboard();
        this.dialog.dismiss();
    }
}
