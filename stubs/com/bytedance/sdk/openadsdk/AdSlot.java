// Stand-in for the CSJ (Pangle) ad SDK, com.bytedance.sdk.openadsdk, which can't be had: only the members the app
// calls. Loads answer with a plain placeholder ad (adstandin.StandInAd), or "no ad" for an empty code id.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    String codeId;
    int adCount = 1;
    float width;
    float height;
    String rewardName;
    int rewardAmount;

    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }

        public Builder setSupportDeepLink(boolean support) { return this; }

        public Builder setAdCount(int count) { slot.adCount = count; return this; }

        public Builder setExpressViewAcceptedSize(float width, float height) { slot.width = width; slot.height = height; return this; }

        public Builder setImageAcceptedSize(int width, int height) { return this; }

        public Builder setOrientation(int orientation) { return this; }

        public Builder setRewardName(String name) { slot.rewardName = name; return this; }

        public Builder setRewardAmount(int amount) { slot.rewardAmount = amount; return this; }

        public Builder setUserID(String userId) { return this; }

        public AdSlot build() { return slot; }
    }
}
