package top.elmeza.vod.bean;

import java.util.Collections;
import java.util.List;

/** The group-chat links shown on the user page ({@code /api.php/v1.groupchat}). */
public class GroupChatBean {

    private List<ListBean> list;

    /** Never null: an absent list reads as empty. */
    public List<ListBean> getList() {
        return list != null ? list : Collections.<ListBean>emptyList();
    }

    /** One group chat: its name and the link that opens it. */
    public static class ListBean {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
