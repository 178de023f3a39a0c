/*
 * A confirm dialog whose OK and cancel views share one click handler, which picks the listener
 * method by the clicked view's id. Each setter returns the dialog, so setTitle, setMessage and the
 * listener can be chained before show(). Until a listener is set, a default one that only
 * dismisses answers both buttons.
 */
package top.elmeza.vod.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import top.elmeza.vod.R;

/** A confirm dialog: title, message, OK and cancel; the listener decides what each button does. */
public class HitDialog extends android.app.Dialog {

    /**
     * Starts as the dismissing default, so a click before any setter call still closes the dialog.
     */
    private OnHitDialogClickListener listener = new OnHitDialogClickListener();

    public HitDialog(Context context) {
        super(context, R.style.DefaultDialogStyle);
        setContentView(R.layout.dialog_hit);
        findViewById(R.id.tv_hit_ok).setOnClickListener(this::onButtonClick);
        findViewById(R.id.tv_hit_cancel).setOnClickListener(this::onButtonClick);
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

    private void onButtonClick(View view) {
        // Any view other than OK counts as cancel. Only the two views wired in the constructor
        // lead here.
        if (view.getId() == R.id.tv_hit_ok) {
            listener.onOkClick(this);
        } else {
            listener.onCancelClick(this);
        }
    }

    /** What the buttons do; both close the dialog unless overridden. */
    public static class OnHitDialogClickListener {
        public void onOkClick(HitDialog dialog) {
            dialog.dismiss();
        }

        public void onCancelClick(HitDialog dialog) {
            dialog.dismiss();
        }
    }
}
