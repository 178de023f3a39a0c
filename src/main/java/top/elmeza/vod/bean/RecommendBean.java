package top.elmeza.vod.bean;

import java.util.List;

/** The related-videos row of the old player screen: its videos and which of its two tabs is selected. */
public class RecommendBean {

    private final List<VodBean> vodList;
    /** 0 = same type, 1 = same actor. */
    private final int selectedTab;

    public RecommendBean(List<VodBean> vodList, int selectedTab) {
        this.vodList = vodList;
        this.selectedTab = selectedTab;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public List<VodBean> getVodList() {
        return vodList;
    }
}
