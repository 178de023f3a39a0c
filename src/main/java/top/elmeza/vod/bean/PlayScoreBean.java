/*
 * Mutable record of one watch-history entry. Every field has a setter, but only some have getters.
 * vodImgUrl, typeId, select and vodSelectedWorks can be written and not read back through this
 * class. Unset numbers default to 0 and unset strings to null.
 */
package top.elmeza.vod.bean;

/** One entry of the watch history: what was watched and where playback stopped. */
public class PlayScoreBean {

    private String vodName;
    private String vodImgUrl;
    /**
     * This is a float with no range check, so any value passed to setPercentage is stored as
     * given.
     */
    private float percentage;
    private int typeId;
    private int vodId;
    /**
     * Has a setter only, so the class never reads this flag back.
     */
    private boolean select;
    private String vodSelectedWorks;
    /**
     * urlIndex and playSourceIndex are plain ints with no bounds check. An entry that never had
     * them set reads 0.
     */
    private int urlIndex;
    /**
     * Held as a long and stored exactly as given by setCurProgress.
     */
    private long curProgress;
    private int playSourceIndex;

    public String getVodName() {
        return vodName;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public void setVodImgUrl(String vodImgUrl) {
        this.vodImgUrl = vodImgUrl;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getVodId() {
        return vodId;
    }

    public void setVodId(int vodId) {
        this.vodId = vodId;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setVodSelectedWorks(String vodSelectedWorks) {
        this.vodSelectedWorks = vodSelectedWorks;
    }

    public int getUrlIndex() {
        return urlIndex;
    }

    public void setUrlIndex(int urlIndex) {
        this.urlIndex = urlIndex;
    }

    public long getCurProgress() {
        return curProgress;
    }

    public void setCurProgress(long curProgress) {
        this.curProgress = curProgress;
    }

    public int getPlaySourceIndex() {
        return playSourceIndex;
    }

    public void setPlaySourceIndex(int playSourceIndex) {
        this.playSourceIndex = playSourceIndex;
    }
}
