package top.elmeza.vod.bean;

import java.util.List;

import top.elmeza.vod.ui.home.Vod;

/** One video, in lists and as the detail of {@code /api.php/v1.vod/detail}. */
public class VodBean implements Vod {

    private int vod_id;
    private String vodName;
    private String vodPic;
    private String vodPicThumb;
    private int hits;
    private String score;
    private String intro;
    private TypeBean type;
    private String vodClass;
    private String vodActor;
    private List<PlayFromBean> vod_play_list;
    private String vod_play_url;
    /** "no" = no play source. */
    private String vod_play_from;
    /** Where the user stopped last time; null when never watched. */
    private PlayInfoBean playInfo;
    private int trySeeTime;

    @Override
    public int getVodId() {
        return vod_id;
    }

    /** Same value as {@link #getVodId()}. */
    public int getId() {
        return vod_id;
    }

    public String getVodName() {
        return vodName;
    }

    /** Same value as {@link #getVodName()}. */
    public String getName() {
        return vodName;
    }

    public String getVodPic() {
        return vodPic;
    }

    public String getVodPicThumb() {
        return vodPicThumb;
    }

    public int getHits() {
        return hits;
    }

    public String getScore() {
        return score;
    }

    public String getIntro() {
        return intro;
    }

    public TypeBean getType() {
        return type;
    }

    public String getVodClass() {
        return vodClass;
    }

    public String getVodActor() {
        return vodActor;
    }

    public List<PlayFromBean> getVod_play_list() {
        return vod_play_list;
    }

    /** Same value as {@link #getVod_play_list()}. */
    public List<PlayFromBean> getPlayFromList() {
        return vod_play_list;
    }

    public String getVod_play_url() {
        return vod_play_url;
    }

    public String getVod_play_from() {
        return vod_play_from;
    }

    public PlayInfoBean getPlayInfo() {
        return playInfo;
    }

    public int getTrySeeTime() {
        return trySeeTime;
    }

    /** The poster handed to the downloader with a download: same value as {@link #getVodPic()}. */
    public String getDownloadExtra() {
        return vodPic;
    }

    /** The playback position saved on the server. */
    public static class PlayInfoBean {
        private int playSourceIndex;
        private int urlIndex;
        private Long curProgress;

        public int getPlaySourceIndex() {
            return playSourceIndex;
        }

        public int getUrlIndex() {
            return urlIndex;
        }

        public Long getCurProgress() {
            return curProgress;
        }
    }
}
