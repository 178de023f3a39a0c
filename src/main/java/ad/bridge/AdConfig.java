package ad.bridge;

/**
 * Mutable ad settings, read through AdManager.config. The fields are public, so direct writes
 * and setters change the same state. Nothing is validated, and nulls are kept as given. Several
 * fields are read for other purposes than their names suggest, so check the callers before reusing
 * one.
 */
public class AdConfig {

    public boolean enabled;
    public boolean fullScreen;
    public String title;
    public String subtitle;
    public String imageUrl;
    public String iconUrl;
    public String buttonText;
    public String clickUrl;
    public String videoUrl;
    public String actionUrl;

    public String packageName;
    public String deepLink;
    public String appName;
    public String callbackUrl;

    public String logoUrl;
    public String closeText;
    public String footer;
    public String skipText;
    public String tipText;
    public String reportUrl;
    public String shareUrl;

    public double widthRatio;
    public double heightRatio;
    public double ratio;
    public double offsetX;
    public double offsetY;
    public double delay;
    public double duration;
    public double price;
    public double rating;

    public int type;
    public int count;
    public int index;
    public int width;
    public int height;
    public int maxCount;
    public int clickType;
    public int limit;
    public int level;
    public int status;
    public int position;
    public int orientation;
    public int layout;
    public boolean clickable;

    public boolean muted;
    public int retryCount;
    public boolean visible;

    /**
     * Takes 47 positional arguments, and many adjacent ones share a type, so a swapped pair still
     * compiles. The order is: 2 booleans, 19 strings, 9 doubles, 13 ints, then clickable, muted,
     * retryCount and visible.
     */
    public AdConfig(
            boolean enabled, boolean fullScreen, String title, String subtitle,
            String imageUrl, String iconUrl, String buttonText, String clickUrl,
            String videoUrl, String actionUrl, String packageName, String deepLink,
            String appName, String callbackUrl, String logoUrl,
            String closeText, String footer, String skipText, String tipText,
            String reportUrl, String shareUrl,
            double widthRatio, double heightRatio, double ratio,
            double offsetX, double offsetY,
            double delay, double duration, double price, double rating,
            int type, int count, int index, int width, int height, int maxCount,
            int clickType, int limit, int level, int status, int position,
            int orientation, int layout, boolean clickable, boolean muted, int retryCount,
            boolean visible) {
        this.enabled = enabled;
        this.fullScreen = fullScreen;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.iconUrl = iconUrl;
        this.buttonText = buttonText;
        this.clickUrl = clickUrl;
        this.videoUrl = videoUrl;
        this.actionUrl = actionUrl;
        this.packageName = packageName;
        this.deepLink = deepLink;
        this.appName = appName;
        this.callbackUrl = callbackUrl;
        this.logoUrl = logoUrl;
        this.closeText = closeText;
        this.footer = footer;
        this.skipText = skipText;
        this.tipText = tipText;
        this.reportUrl = reportUrl;
        this.shareUrl = shareUrl;

        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        this.ratio = ratio;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.delay = delay;
        this.duration = duration;
        this.price = price;
        this.rating = rating;

        this.type = type;
        this.count = count;
        this.index = index;
        this.width = width;
        this.height = height;
        this.maxCount = maxCount;
        this.clickType = clickType;
        this.limit = limit;
        this.level = level;
        this.status = status;
        this.position = position;
        this.orientation = orientation;
        this.layout = layout;
        this.clickable = clickable;
        this.muted = muted;
        this.retryCount = retryCount;
        this.visible = visible;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * Read as the GDT id for vertical native ads. When AdManager.isGdtIdMissing is true for it,
     * the GDT fallback is skipped.
     */
    public String getTipText() {
        return tipText;
    }

    public String getFooter() {
        return footer;
    }

    /**
     * The same GDT id check as getTipText, applied to horizontal native ads.
     */
    public String getSkipText() {
        return skipText;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getCloseText() {
        return closeText;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Checked with AdManager.isIdMissing before the CSJ splash fallback and before a
     * full-screen video error is reported.
     */
    public String getIconUrl() {
        return iconUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    /**
     * Used as the CSJ code id for vertical native ads.
     */
    public String getActionUrl() {
        return actionUrl;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    /**
     * Passed to AdManager.shouldShowByRate to choose the GDT splash over the CSJ splash after a
     * full-screen video error.
     */
    public double getWidthRatio() {
        return widthRatio;
    }

    public double getHeightRatio() {
        return heightRatio;
    }

    public double getRatio() {
        return ratio;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * Passed together with getLimit to FumiJumpView.show for the skip control of the image splash.
     */
    public int getClickType() {
        return clickType;
    }

    /**
     * Second argument to FumiJumpView.show, after getClickType.
     */
    public int getLimit() {
        return limit;
    }

    public int getLevel() {
        return level;
    }

    public int getStatus() {
        return status;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * When false, closing or failing the full-screen video restores the saved music volume.
     */
    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setWidthRatio(double widthRatio) {
        this.widthRatio = widthRatio;
    }

    public void setHeightRatio(double heightRatio) {
        this.heightRatio = heightRatio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isClickable() {
        return clickable;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Used as the CSJ code id for horizontal native ads.
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public double getDelay() {
        return delay;
    }

    public void setDelay(double delay) {
        this.delay = delay;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public double getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(double offsetX) {
        this.offsetX = offsetX;
    }

    public double getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(double offsetY) {
        this.offsetY = offsetY;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setSkipText(String skipText) {
        this.skipText = skipText;
    }

    public void setCloseText(String closeText) {
        this.closeText = closeText;
    }

    public boolean isCsjFullScreenFirst() {
        return enabled;
    }

    public boolean isVideoSoundOn() {
        return fullScreen;
    }

    public double getShuNativeRate() {
        return offsetY;
    }

    public double getHengNativeRate() {
        return offsetX;
    }

    public String getCsjBannerCodeId() {
        return clickUrl;
    }

    public String getBannerId() {
        return footer;
    }

    public String getInsertId() {
        return reportUrl;
    }

    public String getGdtInsertId() {
        return reportUrl;
    }

    public String getNativeSlotPrimary() {
        return tipText;
    }

    public String getNativeSlotSecondary() {
        return skipText;
    }

    public String getNativeIdPrimary() {
        return actionUrl;
    }

    public String getNativeIdSecondary() {
        return videoUrl;
    }

    public String getRewardId() {
        return shareUrl;
    }

    public String getCsjRewardVideoId() {
        return deepLink;
    }

    public String getGdtSplashId() {
        return logoUrl;
    }

    public String getCsjSplashId() {
        return iconUrl;
    }

    public String getGdtNativeId() {
        return closeText;
    }

    public String getFallbackNativeId() {
        return buttonText;
    }

    public String getCsjNativeId() {
        return buttonText;
    }

    public int getSplashJumpWidth() {
        return level;
    }

    public int getSplashJumpHeight() {
        return status;
    }

    public int getJumpWidth() {
        return level;
    }

    public int getJumpHeight() {
        return status;
    }

    public int getSplashWidth() {
        return clickType;
    }

    public int getSplashHeight() {
        return limit;
    }

    public int getZhikeJumpWidth() {
        return clickType;
    }

    public int getZhikeJumpHeight() {
        return limit;
    }

    public int getZhikeCloseSize() {
        return layout;
    }

    public int getCloseSize() {
        return layout;
    }

    public String getCsjId() {
        return actionUrl;
    }

    public String getGdtId() {
        return tipText;
    }
}
