package top.elmeza.vod.bean;

import java.util.Collections;
import java.util.List;

/** One page of a ranking ({@code /api.php/v1.vod/vodphb}). */
public class RankBean {

    private List<VodBean> list;

    /** Never null: an absent list reads as empty. */
    public List<VodBean> getList() {
        return list != null ? list : Collections.<VodBean>emptyList();
    }
}
