package app.ui.common;

import lib.media.player.core.event.PlayEvent;

/** Hears the player's events. */
public interface PlayEventListener {
    void onPlayEvent(PlayEvent event);
}
