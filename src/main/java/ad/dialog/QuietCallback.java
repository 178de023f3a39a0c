/*
 * ResponseCallback that ignores both results, used for statistics posts whose outcome is not
 * needed.
 */
package ad.dialog;

public final class QuietCallback implements NetworkClient.ResponseCallback {
    @Override
    public void onSuccess(String json) {
    }

    @Override
    public void onFailure(String message) {
    }
}
