package top.elmeza.vod.bean;

import java.util.Collections;
import java.util.List;

/** The users the current user has referred ({@code /api.php/v1.user/subUsers}). */
public class MyExpand {

    private List<SubUser> list;

    /** Never null: an absent list reads as empty. */
    public List<SubUser> getList() {
        return list != null ? list : Collections.<SubUser>emptyList();
    }

    /** One referred user. */
    public static class SubUser {
        private String nickName;

        public String getNickName() {
            return nickName;
        }
    }
}
