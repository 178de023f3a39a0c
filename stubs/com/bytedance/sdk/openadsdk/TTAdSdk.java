// Stand-in for the CSJ (Pangle) ad SDK, com.bytedance.sdk.openadsdk, which can't be had: only the members the app
// calls. Loads answer with a plain placeholder ad (adstandin.StandInAd), or "no ad" for an empty code id.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import adstandin.StandInAd;

public final class TTAdSdk {

    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, TTAdConfig config) {
        return Native::new;
    }

    /** The loads: each answers on the main looper. */
    static final class Native implements TTAdNative {
        final Context context;

        Native(Context context) {
            this.context = context;
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
            if (noAd(slot, listener::onError)) return;
            VideoAd ad = new VideoAd("穿山甲全屏视频广告", slot);
            StandInAd.MAIN.post(() -> listener.onFullScreenVideoAdLoad(ad));
            StandInAd.MAIN.post(listener::onFullScreenVideoCached);
        }

        @Override
        public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
            if (noAd(slot, listener::onError)) return;
            VideoAd ad = new VideoAd("穿山甲激励视频广告", slot);
            StandInAd.MAIN.post(() -> listener.onRewardVideoAdLoad(ad));
            StandInAd.MAIN.post(listener::onRewardVideoCached);
        }

        @Override
        public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
            if (noAd(slot, listener::onError)) return;
            // timeoutMs is ignored and onTimeout is never called in this stub; the real SDK calls
            // onTimeout when the splash load takes longer than timeoutMs.
            StandInAd.MAIN.post(() -> listener.onSplashAdLoad(new Splash(context)));
        }

        @Override
        public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            express(slot, listener, "穿山甲插屏广告");
        }

        @Override
        public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
            express(slot, listener, "穿山甲Draw信息流广告");
        }

        @Override
        public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            express(slot, listener, "穿山甲横幅广告");
        }

        @Override
        public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            express(slot, listener, "穿山甲原生广告");
        }

        private void express(AdSlot slot, NativeExpressAdListener listener, String word) {
            if (noAd(slot, listener::onError)) return;
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                ads.add(new ExpressAd(context, word, slot));
            }
            StandInAd.MAIN.post(() -> listener.onNativeExpressAdLoad(ads));
        }

        private static boolean noAd(AdSlot slot, ErrorListener listener) {
            return StandInAd.noAd(slot.codeId, () -> listener.onError(StandInAd.NO_AD_CODE, StandInAd.NO_AD));
        }
    }

    interface ErrorListener {
        void onError(int code, String message);
    }

    /** An express ad: rendered into a placeholder view; a tap is a click, its "×" a dislike (or a dismiss when shown as an insert). */
    static final class ExpressAd implements TTNativeExpressAd {
        final Context context;
        final String word;
        final AdSlot slot;
        ExpressAdInteractionListener listener;
        TTAdDislike.DislikeInteractionCallback dislike;
        Dialog dialog;
        View view;

        ExpressAd(Context context, String word, AdSlot slot) {
            this.context = context;
            this.word = word;
            this.slot = slot;
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            this.dislike = callback;
        }

        @Override
        public void render() {
            view = StandInAd.view(context, word, Color.rgb(0x1E, 0x88, 0xE5),
                    () -> listener.onAdClicked(view, 0), this::close);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onAdShow(v, 0);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            StandInAd.MAIN.post(() -> listener.onRenderSuccess(view, slot.width, slot.height));
        }

        @Override
        public void showInteractionExpressAd(Activity activity) {
            if (view.getParent() == null) {
                dialog = StandInAd.dialog(activity, view);
            }
        }

        private void close() {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
                if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
            } else if (dislike != null) {
                dislike.onSelected(0, "不感兴趣");
            }
        }
    }

    /** A splash: shown once its listener is set, over after StandInAd.SECONDS; a tap is a click, "跳过" skips. */
    static final class Splash implements TTSplashAd {
        FrameLayout view;
        AdInteractionListener listener;
        final Runnable timeOver = () -> listener.onAdTimeOver();

        Splash(Context context) {
            view = StandInAd.view(context, "穿山甲开屏广告", Color.rgb(0xE5, 0x39, 0x35), () -> listener.onAdClicked(view, 0), null);
            View skip = StandInAd.label(context, "跳过", Color.DKGRAY);
            skip.setOnClickListener(v -> {
                StandInAd.MAIN.removeCallbacks(timeOver);
                listener.onAdSkip();
            });
            view.addView(skip, new FrameLayout.LayoutParams(160, 96, android.view.Gravity.END | android.view.Gravity.TOP));
        }

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public void setSplashInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
            StandInAd.MAIN.post(() -> listener.onAdShow(view, 0));
            StandInAd.MAIN.postDelayed(timeOver, StandInAd.SECONDS * 1000L);
        }
    }

    /** A full-screen or reward video; the reward is earned when it plays to its end. */
    static final class VideoAd implements TTFullScreenVideoAd, TTRewardVideoAd {
        final String word;
        final AdSlot slot;
        FullScreenVideoAdInteractionListener fullScreen;
        RewardAdInteractionListener reward;

        VideoAd(String word, AdSlot slot) {
            this.word = word;
            this.slot = slot;
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            fullScreen = listener;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            reward = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            StandInAd.video(activity, word, new StandInAd.VideoEvents() {
                public void show() { fullScreen.onAdShow(); }

                public void click() { fullScreen.onAdVideoBarClick(); }

                public void complete() { fullScreen.onVideoComplete(); }

                public void close(boolean completed) {
                    if (!completed) fullScreen.onSkippedVideo();
                    fullScreen.onAdClose();
                }
            });
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            StandInAd.video(activity, word, new StandInAd.VideoEvents() {
                public void show() { reward.onAdShow(); }

                public void click() { reward.onAdVideoBarClick(); }

                public void complete() {
                    reward.onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, "");
                    reward.onVideoComplete();
                }

                public void close(boolean completed) {
                    if (!completed) reward.onSkippedVideo();
                    reward.onAdClose();
                }
            });
        }
    }
}
