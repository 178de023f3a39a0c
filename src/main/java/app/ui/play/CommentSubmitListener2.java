/*
 * Handles the comment dialog's submit button. An input that is empty after trimming is rejected
 * with a short toast. Otherwise the dialog is dismissed, the keyboard is toggled and the trimmed
 * text goes to the dialog's submit listener.
 */
package app.ui.play;

import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.text.StringsKt;

import top.elmeza.vod.R;
import top.elmeza.vod.ui.play.CommentDialog;

public final class CommentSubmitListener2 implements View.OnClickListener {
    public final CommentDialog dialog;

    public CommentSubmitListener2(CommentDialog commentDialog) {
        this.dialog = commentDialog;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.dialog.findViewById(R.id.etComment);
        // Kotlin's trim strips surrounding whitespace, so "  hi  " is submitted as "hi" and an
        // all-space entry counts as empty.
        String comment = StringsKt.trim(editText.getText()).toString();
        if (!(comment.length() == 0)) {
            this.dialog.dismiss();
            this.dialog.toggleKeyboard();
            CommentDialog.OnCommentSubmitListener submitListener = this.dialog.getSubmitListener();
            // With no listener registered, the dialog still closes and the text is dropped.
            if (submitListener != null) {
                submitListener.onCommentSubmit(comment);
                return;
            }
            return;
        }
        ToastUtils.showShort("评论内容不能为空", new Object[0]);
    }
}
