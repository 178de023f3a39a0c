/*
 * Logs each ad lifecycle callback at error level under the tag "fumiad", and an error also appends
 * its message. No callback changes any state.
 */
package app.ui.play;

import android.util.Log;

import ad.bridge.AdCallback;

import org.jetbrains.annotations.NotNull;

public final class AdEventLogger implements AdCallback {
    @Override
    public void onError(@NotNull String message) {
        Log.e("fumiad", "onError:" + message);
    }

    @Override
    public void onAdShow() {
        Log.e("fumiad", "onAdShow");
    }

    @Override
    public void onAdComplete() {
        Log.e("fumiad", "onAdClick");
    }

    @Override
    public void onAdClose() {
        Log.e("fumiad", "onAdClose");
    }
}
