package top.elmeza.vod.bean;

/** Reply of a card-code or VIP-group purchase. */
public class CardBuyBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
