/*
 * ResultObserver for string results whose success and error handlers both do nothing, so the
 * response is received and then discarded.
 */
package app.ui.play;

import httpclient.exception.ApiException;

import httpclient.request.observer.ResultObserver;

import org.jetbrains.annotations.NotNull;

public final class ResultStringCallback extends ResultObserver<String> {
    @Override
    public void onError(@NotNull ApiException e) {
    }

    @Override
    public void onSuccess(@NotNull String data) {
    }

    public ResultStringCallback() {
        super(false,1,null);
    }
}
