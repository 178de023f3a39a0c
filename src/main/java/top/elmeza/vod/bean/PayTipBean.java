package top.elmeza.vod.bean;

/** The online payment hint: the page that the pay screen opens in a browser. */
public class PayTipBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
