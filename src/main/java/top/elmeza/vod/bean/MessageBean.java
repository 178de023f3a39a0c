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
        private String title;
        private String time;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }
    }
}
