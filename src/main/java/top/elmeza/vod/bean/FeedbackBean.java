package top.elmeza.vod.bean;

/** One feedback entry ({@code /api.php/v1.gbook}). */
public class FeedbackBean {

    private String content;
    /** The answer, "" until there is one. */
    private String reply;

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }
}
