/*
 * Adapts the player's event listener interface to the play activity by forwarding each play event
 * unchanged to its handlePlayEvent method.
 */
package app.ui.play;

import app.ui.common.PlayEventListener;

import lib.media.player.core.event.PlayEvent;

import top.elmeza.vod.ui.play.NewPlayActivity;

/**
 * 播放事件适配器
 */
public final class PlayEventAdapter implements PlayEventListener {
    public final NewPlayActivity playActivity;

    public PlayEventAdapter(NewPlayActivity playActivity) {
        this.playActivity = playActivity;
    }

    @Override
    public final void onPlayEvent(PlayEvent event) {
        playActivity.handlePlayEvent(event);
    }
}
