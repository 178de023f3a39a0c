package top.elmeza.vod.bean;

/** Points earned by an action (comment, danmaku, rating, sign-in, watch time). */
public class GetScoreBean {

    /** "0" = no points earned. */
    private String score;

    public String getScore() {
        return score;
    }
}
