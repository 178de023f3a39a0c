package top.elmeza.vod.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import top.elmeza.vod.R;

/** A confirm dialog: title, message, OK and cancel, each button handed to the click listener. */
public class HitDialog extends Dialog {

    private OnHitDialogClickListener listener;

    public HitDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_hit);
        findViewById(R.id.tv_hit_ok).setOnClickListener(v -> {
            if (listener != null) {
                listener.onOkClick(this);
            } else {
                dismiss();
            }
        });
        findViewById(R.id.tv_hit_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancelClick(this);
            } else {
                dismiss();
            }
        });
    }

    public HitDialog setTitle(String title) {
        ((TextView) findViewById(R.id.tv_hit_title)).setText(title);
        return this;
    }

    public HitDialog setMessage(String message) {
        ((TextView) findViewById(R.id.tv_hit_message)).setText(message);
        return this;
    }

    public HitDialog setOnHitDialogClickListener(OnHitDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** The buttons' handling; both close the dialog unless overridden. */
    public static class OnHitDialogClickListener {
        public void onOkClick(HitDialog dialog) {
            dialog.dismiss();
        }

        public void onCancelClick(HitDialog dialog) {
            dialog.dismiss();
        }
    }
}
