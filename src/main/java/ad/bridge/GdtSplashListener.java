/*
 * Receives GDT splash events for a GdtSplashRunnable and turns them into calls on that runnable's
 * SplashCallback. On present it reports statistics, tells the callback and makes the splash view
 * visible, and each tick updates the skip text. After dismissal it reports success at once, or, if
 * the ad was clicked, only once PollTask sees the view's window visible again. When there is no ad
 * it falls back to the CSJ splash or reports failure. Every non-empty handler catches any
 * exception and reports it as a failed splash with the stack trace.
 */
package ad.bridge;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Timer;

import ad.dialog.NetworkClient;

public class GdtSplashListener implements SplashADListener {

    public final GdtSplashRunnable owner;
    /**
     * A one-element array handed in by the creator, so that onADClicked can set a flag that
     * onADDismissed later reads; the field is final but its single slot is writable.
     */
    public final boolean[] clicked;
    public final View view;
    public final TextView skipText;


    @Override
    public void onADClicked() {
        try {
            // The flag is set before onAdDismiss runs, so even if that call throws and a failure
            // is reported, a later onADDismissed still takes the polling path.
            clicked[0] = true;
            NetworkClient.reportStatistics(1, 2);
            owner.listener.onAdDismiss();
        } catch (Exception e) {
            e.printStackTrace();
            NetworkClient.reportStatistics(1, 4);
            AdManager.notifySplashResult(owner.listener, false, "gdtSplash未知错误" + AdManager.stackTraceOf(e));
        }
    }

    @Override
    public void onADDismissed() {
        try {
            if (clicked[0]) {
                // 点击后等到窗口重新可见再回调成功
                Timer timer = new Timer();
                // The first check runs after 2500 ms, then every 500 ms until the window is
                // visible. For example, a window visible from 3.2 s fails the checks at 2.5 and
                // 3.0 s, and success is posted at 3.5 s.
                timer.schedule(new PollTask(this, timer), 2500L, 500L);
            } else {
                AdManager.notifySplashResult(owner.listener, true, "成功");
            }
        } catch (Exception e) {
            NetworkClient.reportStatistics(1, 4);
            AdManager.notifySplashResult(owner.listener, false, "gdtSplash未知错误" + AdManager.stackTraceOf(e));
        }
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
    }

    @Override
    public void onADPresent() {
        try {
            NetworkClient.reportStatistics(1, 1);
            owner.listener.onAdShow();
            // The view is made visible only here, once the ad has been presented and the callback
            // has been told.
            view.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            NetworkClient.reportStatistics(1, 4);
            AdManager.notifySplashResult(owner.listener, false, "gdtSplash未知错误" + AdManager.stackTraceOf(e));
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        try {
            // Integer division truncates: 4999 ms left shows 4, and anything under 1000 ms shows
            // 0.
            skipText.setText("跳过 " + (millisUntilFinished / 1000L));
        } catch (Exception e) {
            e.printStackTrace();
            NetworkClient.reportStatistics(1, 4);
            AdManager.notifySplashResult(owner.listener, false, "gdtSplash未知错误" + AdManager.stackTraceOf(e));
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        try {
            // Fall back to the CSJ splash only when allowFallback is set and the CSJ splash id exists;
            // otherwise report no ad.
            if (owner.allowFallback && !AdManager.isIdMissing(AdManager.config.getCsjSplashId())) {
                AdManager.showCsjSplash(owner.activity, owner.container, false, owner.listener);
            } else {
                NetworkClient.reportStatistics(1, 3);
                AdManager.notifySplashResult(owner.listener, false, "gdtSplash" + adError.getErrorMsg() + " code:" + adError.getErrorCode());
            }
            // Logged on both branches, after the fallback has started or the failure has been
            // reported.
            Log.e("fumiad", "gdtSplash" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
        } catch (Exception e) {
            e.printStackTrace();
            NetworkClient.reportStatistics(1, 4);
            AdManager.notifySplashResult(owner.listener, false, "gdtSplash未知错误" + AdManager.stackTraceOf(e));
        }
    }

    public GdtSplashListener(GdtSplashRunnable gdtSplashRunnable, boolean[] clicked, View view, TextView textView) {
        this.owner = gdtSplashRunnable;
        this.clicked = clicked;
        this.view = view;
        this.skipText = textView;
    }

}
