package top.elmeza.vod.bean;

/** Points earned by sharing ({@code /api.php/v1.user/shareScore}). */
public class ShareBean {

    /** "0" = no points earned. */
    private String points;

    public String getPoints() {
        return points;
    }
}
