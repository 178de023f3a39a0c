package app.vod.core.api;

/** The data of a successful reply, as {@link Callback#onResponse} hands it on. */
public class NetworkResponse<T> {

    public T response_msg;

    public NetworkResponse(T data) {
        this.response_msg = data;
    }
}
