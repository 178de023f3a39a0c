package top.elmeza.vod.bean;

import java.util.List;

/** One play source of a video: its player and its episodes. */
public class PlayFromBean {

    private List<UrlBean> vodItems;
    private PlayerInfoBean player_info;
    private int index;

    public List<UrlBean> getVodItems() {
        return vodItems;
    }

    public PlayerInfoBean getPlayerInfo() {
        return player_info;
    }

    /** Same value as {@link #getPlayerInfo()}. */
    public PlayerInfoBean getPlayer_info() {
        return player_info;
    }

    public int getIndex() {
        return index;
    }
}
