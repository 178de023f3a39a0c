/*
 * Shows a short toast with the held API exception's error message. DanmakuScoreCallback posts it
 * to the UI thread.
 */
package app.ui.play;

import com.blankj.utilcode.util.ToastUtils;

import httpclient.exception.ApiException;

/**
 * 错误提示任务
 */
public final class ErrorToastTask implements Runnable {
    public final ApiException failure;

    public ErrorToastTask(ApiException failure) {
        this.failure = failure;
    }

    @Override
    public final void run() {
        ToastUtils.showShort(failure.getErrorMsg(), new Object[0]);
    }
}
