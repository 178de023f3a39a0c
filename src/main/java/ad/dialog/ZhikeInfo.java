package ad.dialog;

/**
 * The image ad of the direct (zhike) splash, as the ad server's /zhiKe?type=1 answers it.
 */
public class ZhikeInfo {
    public String zhikeId;
    /** beiZhu: the ad's remark, sent back with its statistics. */
    public String remark;
    /** tuPian: the splash image. */
    public String imageUrl;
    /** h5: the landing page. */
    public String h5Url;

    public ZhikeInfo(String zhikeId, String beiZhu, String tuPian, String h5) {
        this.zhikeId = zhikeId;
        this.remark = beiZhu;
        this.imageUrl = tuPian;
        this.h5Url = h5;
    }
}
