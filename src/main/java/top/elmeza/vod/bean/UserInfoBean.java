package top.elmeza.vod.bean;

/** The logged-in user ({@code /api.php/v1.user/detail}). */
public class UserInfoBean {

    private int userId;
    /** 3 = VIP. */
    private int groupId;
    /** Path relative to the server root; may be null. */
    private String avatar;
    private String groupName;
    private int points;
    private String nickName;

    public int getUserId() {
        return userId;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getPoints() {
        return points;
    }

    public String getNickName() {
        return nickName;
    }
}
