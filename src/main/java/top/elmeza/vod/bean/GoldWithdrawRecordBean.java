package top.elmeza.vod.bean;

/** One past gold withdrawal request. */
public class GoldWithdrawRecordBean {

    private String num;
    /** The request's state as text, e.g. "审核中". */
    private String status;
    private String time;

    public String getNum() {
        return num;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
