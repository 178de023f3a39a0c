package top.elmeza.vod.ui.home;

/** A video that a home list, card or banner shows: what the player is opened with. */
public interface Vod {

    int getVodId();
}
