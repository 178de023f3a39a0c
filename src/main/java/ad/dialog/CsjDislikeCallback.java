/*
 * Picking a dislike reason removes the ad and closes the dialog. Cancel and refuse do nothing,
 * which replaces the base class's throwing onCancel.
 */
package ad.dialog;

public class CsjDislikeCallback extends BaseDislikeCallback {
    public final CsjLoadListener2 parent;

    public CsjDislikeCallback(CsjLoadListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRefuse() {
    }

    @Override
    public void onSelected(int position, String value) {
        parent.loader.dialog.adContainer.removeAllViews();
        parent.loader.dialog.close();
    }
}
