/*
 * When run, reports failure to the owning HttpGetTask's callback with a message that ends in the
 * stored numeric error code.
 */
package ad.dialog;

public class NetworkErrorRunnable implements Runnable {
    public final HttpGetTask owner;
    public final int errorCode;

    public NetworkErrorRunnable(HttpGetTask owner, int errorCode) {

        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        owner.callback.onFailure("网络失败错误码：" + errorCode);
    }
}
