package top.elmeza.vod.bean;

/** One feedback entry ({@code /api.php/v1.gbook}). */
public class FeedbackBean {
}
