package app.ui.play;

import com.blankj.utilcode.util.ToastUtils;

import lib.network.client.core.api.error.RequestError;

/**
 * 错误提示任务
 */
public final class ErrorToastTask implements Runnable {
    /**
     * Shows the request error's message as it is.
     */
    public final RequestError failure;

    public ErrorToastTask(RequestError failure) {
        this.failure = failure;
    }

    @Override
    public final void run() {
        ToastUtils.showShort(failure.getErrorMsg(), new Object[0]);
    }
}
