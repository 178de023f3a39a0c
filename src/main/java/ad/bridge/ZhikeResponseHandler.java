/*
 * Turns a Zhike server response into an image splash. It parses four string fields from the JSON
 * into a ZhikeInfo, inflates the splash layout and starts a Glide load of the image with
 * ImageAdListener watching it. It then adds the view to the container before the image arrives. A
 * request failure, or any exception while building the view, reaches the callback as a failed
 * result.
 */
package ad.bridge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.json.JSONObject;

import pro.elrevio.fumiad.R;

import ad.dialog.NetworkClient;
import ad.dialog.ZhikeInfo;

public final class ZhikeResponseHandler implements NetworkClient.ResponseCallback {

    public final Activity activity;
    public final SplashCallback callback;
    public final ViewGroup container;


    @Override
    public void onSuccess(String response) {
        try {
            ZhikeInfo info = null;
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getString throws when a key is absent, so a response missing any of the four
                // keys is handled the same way as text that is not JSON.
                info = new ZhikeInfo(
                        jsonObject.getString("zhikeId"),
                        jsonObject.getString("beiZhu"),
                        jsonObject.getString("tuPian"),
                        jsonObject.getString("h5"));
            } catch (Exception e) {
                // A parse failure leaves info null. The image load below then throws, and the
                // outer catch reports the failure.
                e.printStackTrace();
            }
            View view = View.inflate(activity, R.layout.fumi_view_splash_zhike, null);
            ImageView imageView = view.findViewById(R.id.iv);
            com.bumptech.glide.Glide.with(activity).load(info.imageUrl).centerCrop().listener(new ImageAdListener(this, info, imageView, view)).into(imageView);
            // The view is added at once; ImageAdListener reports show or failure later, when Glide
            // finishes the load.
            container.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onAdResult(false, AdManager.stackTraceOf(e));
        }
    }

    @Override
    public void onFailure(String error) {
        callback.onAdResult(false, error);
    }

    public ZhikeResponseHandler(Activity activity, SplashCallback splashCallback, ViewGroup viewGroup) {
        this.activity = activity;
        this.callback = splashCallback;
        this.container = viewGroup;
    }

}
