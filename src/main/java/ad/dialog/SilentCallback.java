/*
 * ResponseCallback that discards success and failure; reportZhike passes it, so the GET result is
 * dropped.
 */
package ad.dialog;

public final class SilentCallback implements NetworkClient.ResponseCallback {

    @Override

    public void onSuccess(String json) {

    }



    @Override

    public void onFailure(String message) {

    }

}
