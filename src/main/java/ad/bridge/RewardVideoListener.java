/*
 * Relays GDT rewarded-video events to an AdCallback and a RewardVideoHolder, reporting statistics
 * for click, show and error. onReward sets a shared flag that onADClose passes on. On error it
 * retries through the CSJ rewarded video when fallback is allowed and a CSJ id is configured. A
 * load is shown right away only if an activity was given.
 */
package ad.bridge;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import ad.bridge.AdManager.RewardVideoHolder;
import ad.dialog.AdCallback;
import ad.dialog.NetworkClient;

public final class RewardVideoListener implements RewardVideoADListener {
    public final AdCallback listener;
    public final RewardVideoHolder callback;
    public final Activity activity;
    /**
     * A one-element array written by onReward and read at close, so the close result says whether
     * a reward was granted.
     */
    public final boolean[] rewarded;
    public final String source;
    public final String ghid;
    public final boolean allowFallback;
    public final Context context;

    public RewardVideoListener(AdCallback rewardVideoListener, RewardVideoHolder rewardHolder, Activity activity, boolean[] rewardRecord, String source, String ghid, boolean allowFallback, Context context) {
        this.listener = rewardVideoListener;
        this.callback = rewardHolder;
        this.activity = activity;
        this.rewarded = rewardRecord;
        this.source = source;
        this.ghid = ghid;
        this.allowFallback = allowFallback;
        this.context = context;
    }

    @Override
    public void onADClick() {
        NetworkClient.reportStatistics(8, 2);
        this.listener.onAdClick();
        this.callback.onAdClick();
    }

    @Override
    public void onADClose() {
        // Close is forwarded as onAdFallback carrying the reward flag, false if onReward never
        // ran.
        this.listener.onAdFallback(this.rewarded[0]);
        this.callback.onAdFallback(this.rewarded[0]);
    }

    @Override
    public void onADExpose() {
        Log.e("fumiad", "onADExpose");
    }

    @Override
    public void onADLoad() {
        // Load is passed on as onAdRequest; showing waits for an activity.
        this.listener.onAdRequest(this.callback);
        if (this.activity != null) {
            this.callback.showAd(this.activity);
        }
    }

    @Override
    public void onADShow() {
        NetworkClient.reportStatistics(8, 1);
        this.listener.onAdShow();
        this.callback.onAdShow();
    }

    @Override
    public void onError(AdError error) {
        // The error is reported only when fallback is disallowed or no CSJ reward video id exists;
        // otherwise the CSJ ad is requested with the same listener, source and ghid.
        if (!this.allowFallback || AdManager.isIdMissing(AdManager.config.getCsjRewardVideoId())) {
            NetworkClient.reportStatistics(8, 3);
            this.listener.onError("gdtRewardVideo" + error.getErrorMsg() + "  code:" + error.getErrorCode());
            this.callback.onError("gdtRewardVideo" + error.getErrorMsg() + "  code:" + error.getErrorCode());
        } else {
            AdManager.showCsjRewardVideo(this.context, this.activity, false, this.listener, this.source, this.ghid);
        }
        // Logged in both branches, so fallbacks still leave a trace of the GDT error.
        Log.e("fumiad", "gdtRewardVideo" + error.getErrorMsg() + "  code:" + error.getErrorCode());
    }

    @Override
    public void onReward() {
        // Set before notifying, so the flag is already true for anything these listeners trigger.
        this.rewarded[0] = true;
        this.listener.onReward();
        this.callback.onReward();
        // A reward is reported to the server only when source is non-null and non-empty.
        if (this.source != null && !this.source.equals("")) {
            AdManager.reportReward(this.source, this.ghid);
        }
    }

    @Override
    public void onVideoCached() {
        this.listener.onAdLoaded(this.callback);
        // The holder is both receiver and argument here.
        this.callback.onAdLoaded(this.callback);
    }

    @Override
    public void onVideoComplete() {
        this.listener.onVideoComplete();
        this.callback.onVideoComplete();
    }
}
