package top.elmeza.vod.bean;

import java.util.List;

/** The message list of the message centre ({@code /api.php/v1.message/index}). */
public class MessageBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** One message of the list. */
    public static class ListBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
