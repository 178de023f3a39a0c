/*
 * On click, asks the playlist fragment's host to hide the playlist and then resume playback, in
 * that order.
 */
package app.ui.play;

import android.view.View;

import top.elmeza.vod.ui.play.PlayListFragment;

public final class PlayListActionListener implements View.OnClickListener {
    public final PlayListFragment fragment;

    @Override
    public final void onClick(View v) {
        PlayListFragment.getHost(this.fragment).hidePlayList();
        PlayListFragment.getHost(this.fragment).resumePlayback();
    }

    public PlayListActionListener(PlayListFragment fragment) {
        this.fragment = fragment;
    }
}
