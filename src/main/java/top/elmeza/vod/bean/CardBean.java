package top.elmeza.vod.bean;

import java.util.List;

/** One card (a titled row of videos) of a home category page. */
public class CardBean {

    private String name;
    /** Which videos of the type the card shows, e.g. "hot" (GET /api.php/v1.vod request_type). */
    private String requestType;
    private int page;
    private List<VodBean> vodList;

    public String getName() {
        return name;
    }

    public String getRequestType() {
        return requestType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<VodBean> getVodList() {
        return vodList;
    }

    public void setVodList(List<VodBean> vodList) {
        this.vodList = vodList;
    }
}
