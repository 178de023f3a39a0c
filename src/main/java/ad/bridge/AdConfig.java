/*
 * Holds one set of ad settings: slot ids for the CSJ and GDT networks, the CSJ app id and name,
 * per-format rates, size values for skip and close controls, and a few switches. The constructor
 * fills every field in one call. Each getter only returns its field and each setter only
 * overwrites it. The loaders in this package read these values through AdManager.config when their
 * callbacks run, not when they are built. So a setter call on that instance changes the choice
 * made by any later callback, such as the full-screen error fallback, the native code id or the
 * image splash skip size.
 */
package ad.bridge;

/**
 * Mutable ad settings, read through AdManager.config. The fields are public, so direct writes
 * and setters change the same state. Nothing is validated, and nulls are kept as given. Each field
 * holds the configuration key that AdManager.parseConfig passes in its place (csj_kaiPing is
 * csjSplashId, gaiLv_kaiPing is gdtSplashRate, xin_daXiao_kaiPing_kuan is splashSkipWidth, ...).
 */
public class AdConfig {

    public boolean csjFullScreenFirst;
    /**
     * When false, FullScreenAdLoader.onError and FullScreenAdListener.onAdClose set the music
     * stream back to AdManager.savedVolume. When true, both leave the stream volume untouched.
     */
    public boolean videoSoundOn;
    /**
     * The id and name strings are stored without checks. Tests such as AdManager.isIdMissing
     * happen only where a loader reads a value, so a null or blank id passes through here
     * unchanged.
     */
    public String csjAppId;
    public String csjAppName;
    public String csjFullScreenVideoId;
    /**
     * FullScreenAdLoader reports its load error to the callback only when this id counts as
     * missing. GdtSplashListener.onNoAD falls back to the CSJ splash only when it is present.
     * Clearing it therefore turns the GDT path's silent fallback into a reported failure.
     */
    public String csjSplashId;
    public String csjNativeSplashId;
    public String csjBannerId;
    /**
     * NativeAdLoader2 uses this id when vertical is false and csjNativeHorizontalId when vertical
     * is true. The orientation in each field name is the opposite of the request that uses it.
     */
    public String csjNativeVerticalId;
    public String csjNativeHorizontalId;

    public String csjInsertId;
    public String csjRewardVideoId;
    public String csjDrawFeedId;
    public String gdtAppId;

    public String gdtSplashId;
    public String gdtNativeSplashId;
    public String gdtBannerId;
    public String gdtNativeVerticalId;
    public String gdtNativeHorizontalId;
    public String gdtInsertId;
    public String gdtRewardVideoId;

    /**
     * No rate is clamped or range-checked here, so whatever range a reader expects is enforced
     * only by that reader, such as AdManager.shouldShowByRate.
     */
    public double gdtSplashRate;
    public double gdtNativeSplashRate;
    public double gdtBannerRate;
    public double gdtNativeHorizontalRate;
    public double gdtNativeVerticalRate;
    public double gdtInsertRate;
    public double gdtRewardVideoRate;
    public double zhikeSplashRate;
    public double zhikeFullScreenRate;

    /**
     * The size values are plain ints with no unit conversion or bounds check, so zero or negative
     * values reach their readers unchanged.
     */
    public int splashSkipSize;
    public int splashShadowSize;
    public int dialogSkipSize;
    public int dialogShadowSize;
    /**
     * closeDialogCloseSize and dialogCloseSize are two separate fields with separate constructor
     * arguments and setters; writing one leaves the other as it was.
     */
    public int closeDialogCloseSize;
    public int closeDialogShadowSize;
    public int splashSkipWidth;
    public int splashSkipHeight;
    public int nativeSplashSkipWidth;
    public int nativeSplashSkipHeight;
    public int dialogSkipWidth;
    public int dialogSkipHeight;
    public int dialogCloseSize;
    public boolean newSplash;

    public boolean gdtFirst;
    public int dailySplashLimit;
    public boolean statistic;

    /**
     * Takes 47 positional arguments, and many adjacent ones share a type, so a swapped pair still
     * compiles. The order is: 2 booleans, 19 strings, 9 doubles, 13 ints, then newSplash, gdtFirst,
     * dailySplashLimit and statistic.
     */
    public AdConfig(
            boolean csjFullScreenFirst, boolean videoSoundOn, String csjAppId, String csjAppName,
            String csjFullScreenVideoId, String csjSplashId, String csjNativeSplashId, String csjBannerId,
            String csjNativeVerticalId, String csjNativeHorizontalId, String csjInsertId, String csjRewardVideoId,
            String csjDrawFeedId, String gdtAppId, String gdtSplashId,
            String gdtNativeSplashId, String gdtBannerId, String gdtNativeVerticalId, String gdtNativeHorizontalId,
            String gdtInsertId, String gdtRewardVideoId,
            double gdtSplashRate, double gdtNativeSplashRate, double gdtBannerRate,
            double gdtNativeHorizontalRate, double gdtNativeVerticalRate,
            double gdtInsertRate, double gdtRewardVideoRate, double zhikeSplashRate, double zhikeFullScreenRate,
            int splashSkipSize, int splashShadowSize, int dialogSkipSize, int dialogShadowSize, int closeDialogCloseSize, int closeDialogShadowSize,
            int splashSkipWidth, int splashSkipHeight, int nativeSplashSkipWidth, int nativeSplashSkipHeight, int dialogSkipWidth,
            int dialogSkipHeight, int dialogCloseSize, boolean newSplash, boolean gdtFirst, int dailySplashLimit,
            boolean statistic) {
        // Each argument is copied one-to-one into the field of the same name. No default is
        // derived and no value is checked, so a null id or a zero rate is stored exactly as given.
        this.csjFullScreenFirst = csjFullScreenFirst;
        this.videoSoundOn = videoSoundOn;
        // Arguments 3 to 21 are the app name and ids. For example, csjAppId is the 3rd,
        // csjSplashId the 6th, gdtAppId the 14th and gdtRewardVideoId the 21st.
        this.csjAppId = csjAppId;
        this.csjAppName = csjAppName;
        this.csjFullScreenVideoId = csjFullScreenVideoId;
        this.csjSplashId = csjSplashId;
        this.csjNativeSplashId = csjNativeSplashId;
        this.csjBannerId = csjBannerId;
        this.csjNativeVerticalId = csjNativeVerticalId;
        this.csjNativeHorizontalId = csjNativeHorizontalId;
        this.csjInsertId = csjInsertId;
        this.csjRewardVideoId = csjRewardVideoId;
        this.csjDrawFeedId = csjDrawFeedId;
        this.gdtAppId = gdtAppId;
        this.gdtSplashId = gdtSplashId;
        this.gdtNativeSplashId = gdtNativeSplashId;
        this.gdtBannerId = gdtBannerId;
        this.gdtNativeVerticalId = gdtNativeVerticalId;
        this.gdtNativeHorizontalId = gdtNativeHorizontalId;
        this.gdtInsertId = gdtInsertId;
        this.gdtRewardVideoId = gdtRewardVideoId;

        // Arguments 22 to 30: gdtSplashRate is the 22nd, the seven GDT rates end with
        // gdtRewardVideoRate at 28, and zhikeFullScreenRate is the 30th.
        this.gdtSplashRate = gdtSplashRate;
        this.gdtNativeSplashRate = gdtNativeSplashRate;
        this.gdtBannerRate = gdtBannerRate;
        this.gdtNativeHorizontalRate = gdtNativeHorizontalRate;
        this.gdtNativeVerticalRate = gdtNativeVerticalRate;
        this.gdtInsertRate = gdtInsertRate;
        this.gdtRewardVideoRate = gdtRewardVideoRate;
        this.zhikeSplashRate = zhikeSplashRate;
        this.zhikeFullScreenRate = zhikeFullScreenRate;

        // Arguments 31 to 43: splashSkipSize is the 31st, closeDialogCloseSize the 35th,
        // splashSkipWidth the 37th and dialogCloseSize the 43rd, so the two close sizes are eight
        // places apart.
        this.splashSkipSize = splashSkipSize;
        this.splashShadowSize = splashShadowSize;
        this.dialogSkipSize = dialogSkipSize;
        this.dialogShadowSize = dialogShadowSize;
        this.closeDialogCloseSize = closeDialogCloseSize;
        this.closeDialogShadowSize = closeDialogShadowSize;
        this.splashSkipWidth = splashSkipWidth;
        this.splashSkipHeight = splashSkipHeight;
        this.nativeSplashSkipWidth = nativeSplashSkipWidth;
        this.nativeSplashSkipHeight = nativeSplashSkipHeight;
        this.dialogSkipWidth = dialogSkipWidth;
        this.dialogSkipHeight = dialogSkipHeight;
        this.dialogCloseSize = dialogCloseSize;
        // Arguments 44 to 47 follow the sizes. dailySplashLimit, the 46th, is the only int among
        // them, between the gdtFirst and statistic booleans.
        this.newSplash = newSplash;
        this.gdtFirst = gdtFirst;
        this.dailySplashLimit = dailySplashLimit;
        this.statistic = statistic;
    }

    public String getGdtSplashId() {
        return gdtSplashId;
    }

    /**
     * Read as the GDT id for vertical native ads and for the ad dialogs. When
     * AdManager.isGdtIdMissing is true for it, the GDT fallback is skipped.
     */
    public String getGdtNativeHorizontalId() {
        return gdtNativeHorizontalId;
    }

    public String getGdtBannerId() {
        return gdtBannerId;
    }

    /**
     * The same GDT id check as getGdtNativeHorizontalId, applied to horizontal native ads.
     */
    public String getGdtNativeVerticalId() {
        return gdtNativeVerticalId;
    }

    public String getCsjBannerId() {
        return csjBannerId;
    }

    public String getGdtNativeSplashId() {
        return gdtNativeSplashId;
    }

    public String getCsjAppName() {
        return csjAppName;
    }

    public String getCsjRewardVideoId() {
        return csjRewardVideoId;
    }

    public String getCsjInsertId() {
        return csjInsertId;
    }

    public String getCsjAppId() {
        return csjAppId;
    }

    public String getCsjFullScreenVideoId() {
        return csjFullScreenVideoId;
    }

    public String getCsjDrawFeedId() {
        return csjDrawFeedId;
    }

    /**
     * Checked with AdManager.isIdMissing before the CSJ splash fallback and before a
     * full-screen video error is reported.
     */
    public String getCsjSplashId() {
        return csjSplashId;
    }

    public String getCsjNativeSplashId() {
        return csjNativeSplashId;
    }

    /**
     * Used as the CSJ code id for vertical native ads and for the ad dialogs.
     */
    public String getCsjNativeHorizontalId() {
        return csjNativeHorizontalId;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    /**
     * Passed to AdManager.shouldShowByRate to choose the GDT splash over the CSJ splash after a
     * full-screen video error.
     */
    public double getGdtSplashRate() {
        return gdtSplashRate;
    }

    public double getGdtNativeSplashRate() {
        return gdtNativeSplashRate;
    }

    public double getGdtBannerRate() {
        return gdtBannerRate;
    }

    public int getSplashSkipSize() {
        return splashSkipSize;
    }

    public int getSplashShadowSize() {
        return splashShadowSize;
    }

    public int getDialogSkipSize() {
        return dialogSkipSize;
    }

    public int getDialogShadowSize() {
        return dialogShadowSize;
    }

    public int getCloseDialogCloseSize() {
        return closeDialogCloseSize;
    }

    public int getCloseDialogShadowSize() {
        return closeDialogShadowSize;
    }

    /**
     * Passed together with getSplashSkipHeight to FumiJumpView.show for the skip control of the image
     * splash.
     */
    public int getSplashSkipWidth() {
        return splashSkipWidth;
    }

    /**
     * Second argument to FumiJumpView.show, after getSplashSkipWidth.
     */
    public int getSplashSkipHeight() {
        return splashSkipHeight;
    }

    public int getNativeSplashSkipWidth() {
        return nativeSplashSkipWidth;
    }

    public int getNativeSplashSkipHeight() {
        return nativeSplashSkipHeight;
    }

    public boolean isCsjFullScreenFirst() {
        return csjFullScreenFirst;
    }

    /**
     * Read on every full-screen video close and load error, not cached, so changing it while a
     * video plays decides whether that video's close restores the volume.
     */
    public boolean isVideoSoundOn() {
        return videoSoundOn;
    }

    /**
     * Setters assign with no check. Where this instance is AdManager.config, the next callback in
     * this package sees the new value at once.
     */
    public void setCsjFullScreenFirst(boolean csjFullScreenFirst) {
        this.csjFullScreenFirst = csjFullScreenFirst;
    }

    public void setVideoSoundOn(boolean videoSoundOn) {
        this.videoSoundOn = videoSoundOn;
    }

    public void setCsjAppId(String csjAppId) {
        this.csjAppId = csjAppId;
    }

    public void setCsjAppName(String csjAppName) {
        this.csjAppName = csjAppName;
    }

    public void setCsjFullScreenVideoId(String csjFullScreenVideoId) {
        this.csjFullScreenVideoId = csjFullScreenVideoId;
    }

    /**
     * Changing this between a GDT splash request and its onNoAD decides whether that failure falls
     * back to the CSJ splash or is reported.
     */
    public void setCsjSplashId(String csjSplashId) {
        this.csjSplashId = csjSplashId;
    }

    public void setCsjNativeSplashId(String csjNativeSplashId) {
        this.csjNativeSplashId = csjNativeSplashId;
    }

    public void setCsjBannerId(String csjBannerId) {
        this.csjBannerId = csjBannerId;
    }

    /**
     * Affects only native requests made with vertical false. NativeAdLoader2 picks the id inside
     * run, so a loader built before this call still sees the new value.
     */
    public void setCsjNativeVerticalId(String csjNativeVerticalId) {
        this.csjNativeVerticalId = csjNativeVerticalId;
    }

    /**
     * Affects only native requests made with vertical true, read when NativeAdLoader2 runs rather
     * than when it is constructed.
     */
    public void setCsjNativeHorizontalId(String csjNativeHorizontalId) {
        this.csjNativeHorizontalId = csjNativeHorizontalId;
    }

    public void setCsjInsertId(String csjInsertId) {
        this.csjInsertId = csjInsertId;
    }

    public void setCsjRewardVideoId(String csjRewardVideoId) {
        this.csjRewardVideoId = csjRewardVideoId;
    }

    public void setCsjDrawFeedId(String csjDrawFeedId) {
        this.csjDrawFeedId = csjDrawFeedId;
    }

    public void setGdtAppId(String gdtAppId) {
        this.gdtAppId = gdtAppId;
    }

    /**
     * Takes effect on the next full-screen video load error, which is the point where
     * FullScreenAdLoader reads this rate.
     */
    public void setGdtSplashRate(double gdtSplashRate) {
        this.gdtSplashRate = gdtSplashRate;
    }

    public void setGdtNativeSplashRate(double gdtNativeSplashRate) {
        this.gdtNativeSplashRate = gdtNativeSplashRate;
    }

    public void setGdtBannerRate(double gdtBannerRate) {
        this.gdtBannerRate = gdtBannerRate;
    }

    public void setSplashSkipSize(int splashSkipSize) {
        this.splashSkipSize = splashSkipSize;
    }

    public void setSplashShadowSize(int splashShadowSize) {
        this.splashShadowSize = splashShadowSize;
    }

    public void setDialogSkipSize(int dialogSkipSize) {
        this.dialogSkipSize = dialogSkipSize;
    }

    public void setDialogShadowSize(int dialogShadowSize) {
        this.dialogShadowSize = dialogShadowSize;
    }

    /**
     * Changes closeDialogCloseSize only; dialogCloseSize keeps its value and has its own setter
     * further down.
     */
    public void setCloseDialogCloseSize(int closeDialogCloseSize) {
        this.closeDialogCloseSize = closeDialogCloseSize;
    }

    public void setCloseDialogShadowSize(int closeDialogShadowSize) {
        this.closeDialogShadowSize = closeDialogShadowSize;
    }

    /**
     * Read when an image splash finishes loading, so a change before
     * ImageAdListener.onResourceReady alters the skip control of an image already requested.
     */
    public void setSplashSkipWidth(int splashSkipWidth) {
        this.splashSkipWidth = splashSkipWidth;
    }

    /**
     * Read in the same onResourceReady call as the width, so both should be set before an image
     * splash loads to keep the pair consistent.
     */
    public void setSplashSkipHeight(int splashSkipHeight) {
        this.splashSkipHeight = splashSkipHeight;
    }

    public void setNativeSplashSkipWidth(int nativeSplashSkipWidth) {
        this.nativeSplashSkipWidth = nativeSplashSkipWidth;
    }

    public void setNativeSplashSkipHeight(int nativeSplashSkipHeight) {
        this.nativeSplashSkipHeight = nativeSplashSkipHeight;
    }

    public boolean isNewSplash() {
        return newSplash;
    }

    public double getZhikeSplashRate() {
        return zhikeSplashRate;
    }

    public void setZhikeSplashRate(double zhikeSplashRate) {
        this.zhikeSplashRate = zhikeSplashRate;
    }

    public double getZhikeFullScreenRate() {
        return zhikeFullScreenRate;
    }

    public void setZhikeFullScreenRate(double zhikeFullScreenRate) {
        this.zhikeFullScreenRate = zhikeFullScreenRate;
    }

    public int getDialogSkipWidth() {
        return dialogSkipWidth;
    }

    public void setDialogSkipWidth(int dialogSkipWidth) {
        this.dialogSkipWidth = dialogSkipWidth;
    }

    public int getDialogSkipHeight() {
        return dialogSkipHeight;
    }

    public void setDialogSkipHeight(int dialogSkipHeight) {
        this.dialogSkipHeight = dialogSkipHeight;
    }

    public int getDialogCloseSize() {
        return dialogCloseSize;
    }

    /**
     * Changes dialogCloseSize only; closeDialogCloseSize is untouched.
     */
    public void setDialogCloseSize(int dialogCloseSize) {
        this.dialogCloseSize = dialogCloseSize;
    }

    public void setNewSplash(boolean newSplash) {
        this.newSplash = newSplash;
    }

    /**
     * Returned for horizontal native requests in NativeAdLoader2, the counterpart of
     * getCsjNativeHorizontalId for vertical ones.
     */
    public String getCsjNativeVerticalId() {
        return csjNativeVerticalId;
    }

    public void setGdtFirst(boolean gdtFirst) {
        this.gdtFirst = gdtFirst;
    }

    public boolean isGdtFirst() {
        return gdtFirst;
    }

    public int getDailySplashLimit() {
        return dailySplashLimit;
    }

    public void setDailySplashLimit(int dailySplashLimit) {
        this.dailySplashLimit = dailySplashLimit;
    }

    public boolean isStatistic() {
        return statistic;
    }

    public void setStatistic(boolean statistic) {
        this.statistic = statistic;
    }

    public String getGdtRewardVideoId() {
        return gdtRewardVideoId;
    }

    public void setGdtRewardVideoId(String gdtRewardVideoId) {
        this.gdtRewardVideoId = gdtRewardVideoId;
    }

    public double getGdtInsertRate() {
        return gdtInsertRate;
    }

    public void setGdtInsertRate(double gdtInsertRate) {
        this.gdtInsertRate = gdtInsertRate;
    }

    public double getGdtRewardVideoRate() {
        return gdtRewardVideoRate;
    }

    public void setGdtRewardVideoRate(double gdtRewardVideoRate) {
        this.gdtRewardVideoRate = gdtRewardVideoRate;
    }

    public String getGdtInsertId() {
        return gdtInsertId;
    }

    public void setGdtInsertId(String gdtInsertId) {
        this.gdtInsertId = gdtInsertId;
    }

    public double getGdtNativeHorizontalRate() {
        return gdtNativeHorizontalRate;
    }

    public void setGdtNativeHorizontalRate(double gdtNativeHorizontalRate) {
        this.gdtNativeHorizontalRate = gdtNativeHorizontalRate;
    }

    public double getGdtNativeVerticalRate() {
        return gdtNativeVerticalRate;
    }

    public void setGdtNativeVerticalRate(double gdtNativeVerticalRate) {
        this.gdtNativeVerticalRate = gdtNativeVerticalRate;
    }

    public void setGdtSplashId(String gdtSplashId) {
        this.gdtSplashId = gdtSplashId;
    }

    /**
     * A vertical native request that throws consults this id. If it is missing, the failure goes
     * to the listener's onError instead of the GDT native ad.
     */
    public void setGdtNativeHorizontalId(String gdtNativeHorizontalId) {
        this.gdtNativeHorizontalId = gdtNativeHorizontalId;
    }

    public void setGdtBannerId(String gdtBannerId) {
        this.gdtBannerId = gdtBannerId;
    }

    /**
     * Consulted only when a horizontal native request throws. A missing value there stops the GDT
     * fallback for that request.
     */
    public void setGdtNativeVerticalId(String gdtNativeVerticalId) {
        this.gdtNativeVerticalId = gdtNativeVerticalId;
    }

    public void setGdtNativeSplashId(String gdtNativeSplashId) {
        this.gdtNativeSplashId = gdtNativeSplashId;
    }
}
