package app.url;

import java.util.Map;

/**
 * Results of the play-address parser (onSuccess, onProgress, onError) and of the cast controller
 * (onCastResult, onMessage, onError); each implementer takes the ones it needs.
 */
public interface CastCallback {
    default void onSuccess(String url, int position, Map<String, String> headers) {
    }

    default void onProgress(String percent) {
    }

    default void onCastResult(String code, int type, Map<String, String> param) {
    }

    default void onMessage(String message) {
    }

    void onError();
}
