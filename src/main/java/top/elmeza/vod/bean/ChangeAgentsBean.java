package top.elmeza.vod.bean;

/** Reply of an agent change ({@code /api.php/v1.user/changeAgents}). */
public class ChangeAgentsBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
