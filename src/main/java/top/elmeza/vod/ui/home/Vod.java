package top.elmeza.vod.ui.home;

/** A video as the lists hand it to the player. */
public interface Vod {
    int getVodId();
}
