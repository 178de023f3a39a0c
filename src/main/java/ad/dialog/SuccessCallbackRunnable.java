/*
 * When run, hands the builder's text to the owner's success callback. The string is taken at run
 * time, not at construction.
 */
package ad.dialog;

public class SuccessCallbackRunnable implements Runnable {
    public final HttpGetTask owner;
    public final StringBuilder builder;

    public SuccessCallbackRunnable(HttpGetTask owner, StringBuilder builder) {
        this.owner = owner;
        this.builder = builder;
    }

    @Override
    public void run() {
        owner.callback.onSuccess(builder.toString());
    }
}
