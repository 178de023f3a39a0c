package top.elmeza.vod.bean;

/** One entry of the server-side watch log ({@code /api.php/v1.user/viewLog}). */
public class PlayLogBean {

    private String vodName;
    private String vodImgUrl;
    /** Watched share as a number in text; may be "NaN". */
    private String percent;
    private int typeId;
    /** The vod id as text. */
    private String vod_id;
    /** The episode last watched; read as text. */
    private String vodSelectedWorks;
    public int urlIndex;
    public long curProgress;
    public int playSourceIndex;

    public String getVodName() {
        return vodName;
    }

    public String getVodImgUrl() {
        return vodImgUrl;
    }

    public String getPercent() {
        return percent;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getVod_id() {
        return vod_id;
    }

    public Object getVodSelectedWorks() {
        return vodSelectedWorks;
    }
}
