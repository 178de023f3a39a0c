package top.elmeza.vod.bean;

/** Sticky EventBus event: open the share page. */
public class OpenShareEvent {

    public OpenShareEvent() {
    }
}
