/*
 * Dislike handler for the Csj express ad: once a reason is chosen, it empties the dialog's ad
 * container and closes the dialog. Cancel and refuse leave the ad showing.
 */
package ad.dialog;

public class CsjDislikeListener extends BaseDislikeCallback {
    public final CsjLoadListener loader;

    public CsjDislikeListener(CsjLoadListener loader) {
        this.loader = loader;
    }

    @Override
    public void onSelected(int position, String value) {
        //用户选择不喜欢原因后，移除广告展示
        loader.loader.dialog.adContainer.removeAllViews();
        loader.loader.dialog.close();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRefuse() {

    }
}
