/*
 * Two outcomes for a Zhike load: success, or an error with a message.
 */
package ad.bridge;

public interface ZhikeLoadCallback {

    void onError(String message);

    void onSuccess();

}
