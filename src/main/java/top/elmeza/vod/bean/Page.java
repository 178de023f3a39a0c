package top.elmeza.vod.bean;

import java.util.Collections;
import java.util.List;

/** One page of a list reply. */
public class Page<T> {

    private int page;
    private List<T> list;

    public int getPage() {
        return page;
    }

    /** Never null: an absent list reads as empty. */
    public List<T> getList() {
        return list != null ? list : Collections.<T>emptyList();
    }
}
