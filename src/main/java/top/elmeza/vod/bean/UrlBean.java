package top.elmeza.vod.bean;

/** One episode of a play source. */
public class UrlBean {

    /** Episode name, e.g. "第1集". */
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
