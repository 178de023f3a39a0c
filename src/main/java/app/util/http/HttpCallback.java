package app.util.http;

/** OkHttp's callback under the name the player's URL probe uses. */
public interface HttpCallback extends okhttp3.Callback {
}
