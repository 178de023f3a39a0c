package top.elmeza.vod.bean;

/** What the share page shows ({@code /api.php/v1.user/shareInfo}). */
public class ShareInfoBean {

    /** Link put into the QR code; the share code is the text after its "=". */
    private String share_url;
    /** Background image of the share page. */
    private String share_image;

    public String getShare_url() {
        return share_url;
    }

    public String getShare_image() {
        return share_image;
    }
}
