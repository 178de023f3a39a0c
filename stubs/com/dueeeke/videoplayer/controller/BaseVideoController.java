// Stand-in for DKPlayer 3.x's com.dueeeke.videoplayer.controller.BaseVideoController (not served under this
// package): the view laid over the player that hears its state changes and drives it.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

public abstract class BaseVideoController extends FrameLayout implements VideoView.OnStateChangeListener {

    protected VideoView mediaPlayer;

    public BaseVideoController(Context context) {
        super(context);
    }

    public void setMediaPlayer(VideoView mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }
}
