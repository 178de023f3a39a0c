package top.elmeza.vod.bean;

/** The player of a play source. */
public class PlayerInfoBean {

    private String name;
    /** Parse address of the source; may carry an "ikheader=" part. */
    private String parse2;

    public String getName() {
        return name;
    }

    public String getParse2() {
        return parse2;
    }
}
