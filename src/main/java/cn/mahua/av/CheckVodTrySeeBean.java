package cn.mahua.av;

/** Whether the user may watch a video in full ({@code /api.php/v1.user/checkVodTrySee}). */
public class CheckVodTrySeeBean {

    /** 0 = free for everyone, 1 = VIP only. */
    private int status;
    /** Above 0 = the user may watch this video in full. */
    private int user_video;

    public int getStatus() {
        return status;
    }

    public int getUser_video() {
        return user_video;
    }

    public void setUser_video(int user_video) {
        this.user_video = user_video;
    }
}
