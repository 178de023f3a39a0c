package top.elmeza.vod.bean;

/** Sticky EventBus event: a home or rank list started or stopped scrolling. */
public class UpdateEvent {

    private final boolean scrolling;

    public UpdateEvent(boolean scrolling) {
        this.scrolling = scrolling;
    }

    public boolean isScrolling() {
        return scrolling;
    }
}
