package top.elmeza.vod.bean;

/** The hint shown on the gold withdrawal screen. */
public class GoldTipBean {

    private String tip;

    public String getTip() {
        return tip;
    }
}
