package top.elmeza.vod.bean;

/** Reply of a gold withdrawal request. */
public class GoldWithdrawBean {

    private String message;

    public String getMessage() {
        return message;
    }
}
