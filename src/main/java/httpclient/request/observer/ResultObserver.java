package httpclient.request.observer;

import com.blankj.utilcode.util.ToastUtils;

import httpclient.exception.ApiException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import top.elmeza.vod.bean.BaseResult;

/**
 * Unwraps the reply envelope: a successful one goes to {@link #onSuccess}, a refusal or a transport
 * error to {@link #onError(ApiException)}, after its text is shown when showError is set.
 */
public abstract class ResultObserver<T> implements Observer<BaseResult<T>> {

    /** The transport failed before the server answered. */
    public static final int NETWORK_ERROR = -1;

    private final boolean showError;
    private Disposable disposable;

    public ResultObserver() {
        this(false);
    }

    /** The Kotlin default-argument form: bit 1 of mask takes the default of showError (false). */
    public ResultObserver(boolean showError, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) == 0 && showError);
    }

    protected ResultObserver(boolean showError) {
        this.showError = showError;
    }

    public abstract void onSuccess(T data);

    public abstract void onError(ApiException e);

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(BaseResult<T> result) {
        done();
        if (result.isSuccess()) {
            onSuccess(result.getData());
        } else {
            fail(new ApiException(result.getCode(), result.getMsg()));
        }
    }

    @Override
    public final void onError(Throwable t) {
        fail(t instanceof ApiException ? (ApiException) t : new ApiException(NETWORK_ERROR, String.valueOf(t.getMessage())));
    }

    @Override
    public void onComplete() {
    }

    /** Stops listening; nothing more is delivered. */
    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /** Called once the answer or the error has come, before it is delivered. */
    protected void done() {
    }

    private void fail(ApiException e) {
        done();
        if (showError && e.getErrorMsg() != null && !e.getErrorMsg().isEmpty()) {
            ToastUtils.showShort(e.getErrorMsg());
        }
        onError(e);
    }
}
