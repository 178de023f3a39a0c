package top.elmeza.vod.bean;

/** One comment of a video. */
public class CommentBean {
}
