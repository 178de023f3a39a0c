package app.vod.core.api;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;

import httpclient.exception.ApiException;
import httpclient.request.observer.LoadingObserver;
import retrofit2.Call;

/** A request callback whose success arrives in {@link #onResponse}; the base shows the success toast. */
public class Callback<T> extends LoadingObserver<T> {

    public Callback(Context context) {
        super(context);
    }

    public void onResponse(Call<NetworkResponse<T>> call, NetworkResponse<T> response) {
        ToastUtils.showShort("操作成功");
    }

    @Override
    public void onSuccess(T data) {
        onResponse(null, new NetworkResponse<>(data));
    }

    @Override
    public void onError(ApiException e) {
    }
}
