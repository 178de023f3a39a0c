/*
 * Broadcast receiver that reloads both lists of a DownloadPageFragment when an intent with the
 * action string checked below arrives. Intents with any other action are ignored.
 */
package app.download.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jaygoo.library.m3u8downloader.view.DownloadPageFragment;

public class RefreshReceiver extends BroadcastReceiver {
    public final DownloadPageFragment fragment;

    public RefreshReceiver(DownloadPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("acton_refresh")) {
            // Each list is null-checked and reloaded on its own, so a missing one does not stop
            // the other.
            if (DownloadPageFragment.downloadingList(fragment) != null) DownloadPageFragment.downloadingList(fragment).reload();
            if (DownloadPageFragment.downloadedList(fragment) != null) DownloadPageFragment.downloadedList(fragment).reload();
        }
    }
}
