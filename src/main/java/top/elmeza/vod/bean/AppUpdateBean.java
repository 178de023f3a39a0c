package top.elmeza.vod.bean;

/** A newer app version ({@code /api.php/v1.main/version}). The short method names are as the callers spell them. */
public class AppUpdateBean {

    private String content;
    private String url;

    /** The update message. */
    public String e() {
        return content;
    }

    /** The download URL. */
    public String h() {
        return url;
    }
}
