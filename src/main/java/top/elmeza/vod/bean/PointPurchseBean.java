package top.elmeza.vod.bean;

/** A payment order just created ({@code POST /api.php/v1.user/order}). */
public class PointPurchseBean {

    private String orderCode;

    public String getOrderCode() {
        return orderCode;
    }
}
