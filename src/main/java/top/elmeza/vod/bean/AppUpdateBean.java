package top.elmeza.vod.bean;

/** A newer app version ({@code /api.php/v1.main/version}). */
public class AppUpdateBean {

    private String content;
    private String url;

    /** The update message. */
    public String getContent() {
        return content;
    }

    /** The download URL. */
    public String getUrl() {
        return url;
    }
}
