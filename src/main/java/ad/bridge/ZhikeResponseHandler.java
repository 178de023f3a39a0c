package ad.bridge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.json.JSONObject;

import pro.elrevio.fumiad.R;

import ad.dialog.NetworkClient;
import ad.dialog.ZhikeInfo;

/**
 * Handles the direct-ad response: parses a ZhikeInfo, inflates the splash view and loads its image
 * into it.
 */
public final class ZhikeResponseHandler implements NetworkClient.ResponseCallback {

    public final Activity activity;
    public final SplashCallback callback;
    public final ViewGroup container;


    @Override
    public void onSuccess(String response) {
        try {
            ZhikeInfo giftInfo = null;
            try {
                JSONObject jsonObject = new JSONObject(response);
                // The keys zhikeId, beiZhu, tuPian and h5 are all required; getString throws if
                // any one is missing.
                giftInfo = new ZhikeInfo(
                        jsonObject.getString("zhikeId"),
                        jsonObject.getString("beiZhu"),
                        jsonObject.getString("tuPian"),
                        jsonObject.getString("h5"));
            } catch (Exception e) {
                // A parse failure leaves giftInfo null. The image load below then throws, and the
                // outer catch reports the failure.
                e.printStackTrace();
            }
            View inflate = View.inflate(activity, R.layout.fumi_view_splash_zhike, null);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.iv);
            com.bumptech.glide.Glide.with(activity).load(giftInfo.imageUrl).centerCrop().listener(new ImageAdListener(this, giftInfo, imageView, inflate)).into(imageView);
            // The view is added before the image arrives; ImageAdListener reports show or failure
            // later.
            container.addView(inflate);
        } catch (Exception e2) {
            e2.printStackTrace();
            callback.onAdResult(false, AdManager.stackTraceOf(e2));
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
