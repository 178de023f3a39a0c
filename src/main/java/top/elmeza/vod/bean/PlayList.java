package top.elmeza.vod.bean;

/** The play-list row of the old player screen. */
public class PlayList {
}
