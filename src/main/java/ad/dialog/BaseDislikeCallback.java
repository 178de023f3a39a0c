/*
 * Default dislike callback. onSelected and onCancel throw a NullPointerException through throw
 * null, while onRefuse does nothing.
 */
package ad.dialog;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class BaseDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    // Meant to be overridden by subclasses
    @Override
    public void onSelected(int position, String value) {
        throw null;
    }

    @Override
    public void onCancel() {
        throw null;
    }

    @Override
    public void onRefuse() {

    }
}
