package httpclient.request.observer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** A {@link ResultObserver} that shows a progress dialog over its activity while the request runs. */
public abstract class LoadingObserver<T> extends ResultObserver<T> {

    private final Context context;
    private final int msgRes;
    private final boolean cancelable;
    private final boolean showLoading;
    private ProgressDialog dialog;

    public LoadingObserver(Context context) {
        this(context, 0, false, true, 14, null);
    }

    /**
     * The Kotlin default-argument form; bits 2, 4 and 8 of mask take the defaults of msgRes (none:
     * a plain "loading" text), cancelable (false) and showLoading (true).
     */
    public LoadingObserver(Context context, int msgRes, boolean cancelable, boolean showLoading, int mask,
                           DefaultConstructorMarker marker) {
        super(true);
        this.context = context;
        this.msgRes = (mask & 2) != 0 ? 0 : msgRes;
        this.cancelable = (mask & 4) == 0 && cancelable;
        this.showLoading = (mask & 8) != 0 || showLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(msgRes != 0 ? context.getString(msgRes) : "加载中…");
            dialog.setCancelable(cancelable);
            dialog.show();
        }
    }

    @Override
    public void dispose() {
        done();
        super.dispose();
    }

    @Override
    protected void done() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
