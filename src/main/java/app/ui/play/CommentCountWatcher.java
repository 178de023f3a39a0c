/*
 * Keeps the comment dialog's character counter in step with the input. On every edit it writes the
 * current length against a fixed limit of 300 into the tvCount view. The before-change and
 * after-change hooks do nothing.
 */
package app.ui.play;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import org.jetbrains.annotations.Nullable;

import top.elmeza.vod.R;
import top.elmeza.vod.ui.play.CommentDialog;

public final class CommentCountWatcher implements TextWatcher {
    public final CommentDialog dialog;

    public CommentCountWatcher(CommentDialog commentDialog) {
        this.dialog = commentDialog;
    }

    @Override
    public void afterTextChanged(@Nullable Editable editable) {
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onTextChanged(@Nullable CharSequence charSequence, int start, int before, int count) {
        TextView textView = this.dialog.findViewById(R.id.tvCount);
        // A null sequence counts as 0, so typing "hello" shows "5/300".
        textView.setText((charSequence != null ? charSequence.length() : 0) + "/300");
    }
}
