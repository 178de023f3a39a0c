package top.elmeza.vod.bean;

import java.util.List;

/** One card (a titled row of videos) of a home category page. */
public class CardBean {

    private int page;
    private List<VodBean> vodList;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setVodList(List<VodBean> vodList) {
        this.vodList = vodList;
    }
}
