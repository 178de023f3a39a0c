/*
 * Handles rewarded-ad events for the play screen. Errors are only logged and fallback is ignored.
 * A granted reward shows a toast, marks the activity as rewarded and restarts playback.
 */
package app.ui.play;

import ad.bridge.AbstractAdListener;

import android.util.Log;
import android.widget.Toast;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.ui.play.NewPlayActivity;

public final class NewPlayRewardListener extends AbstractAdListener {
    public final NewPlayActivity activity;

    public NewPlayRewardListener(NewPlayActivity newPlayActivity) {
        super();
        this.activity = newPlayActivity;
    }

    @Override
    public void onAdFallback(boolean z) {
    }

    @Override
    public void onError(@NotNull String str) {
        super.onError(str);
        Log.e("tag", "onError:" + str);
    }

    @Override
    public void onReward() {
        Log.e("tag", "onReward");
        Toast.makeText(this.activity, "您已获得观影次数1次！", 0).show();
        // The flag is set before playback restarts; VodTrySeeCallback reads it and then forces
        // watching on.
        NewPlayActivity.setAdRewarded(this.activity, true);
        NewPlayActivity.playAfterReward(this.activity);
    }
}
