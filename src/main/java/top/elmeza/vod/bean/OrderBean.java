package top.elmeza.vod.bean;

/** The state of a payment order ({@code /api.php/v1.user/order}). */
public class OrderBean {

    /** 0 = unpaid. */
    private int status;

    public int getStatus() {
        return status;
    }
}
