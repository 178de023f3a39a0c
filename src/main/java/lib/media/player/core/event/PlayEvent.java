package lib.media.player.core.event;

/** One change of the player's play state (DKPlayer's STATE_* values). */
public class PlayEvent {

    private final int state;

    public PlayEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
