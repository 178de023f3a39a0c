/*
 * Receives casting results for CastScreenActivity2 and passes them on. A cast result forwards only
 * its type to the activity and drops the code and parameter map. Errors and messages are posted to
 * the UI thread as runnables that write to the activity's message view.
 */
package app.ui.play;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

import app.url.CastCallback;

import top.elmeza.vod.ui.play.CastScreenActivity2;

public final class CastCallbackImpl implements CastCallback {
    public final CastScreenActivity2 activity;

    @Override
    public void onCastResult(@Nullable String code, int type, @Nullable Map<String, String> param) {
        CastScreenActivity2.handleCastResult(this.activity, type);
    }

    @Override
    public void onError() {
        // The text view is changed only inside the posted runnable, so this callback may be
        // invoked from any thread.
        ThreadUtils.runOnUiThread(new LoadFailedRunnable(this));
    }

    @Override
    public void onMessage(@Nullable String message) {
        ThreadUtils.runOnUiThread(new ShowMessageRunnable(this, message));
    }

    public CastCallbackImpl(CastScreenActivity2 activity) {
        this.activity = activity;
    }
}
