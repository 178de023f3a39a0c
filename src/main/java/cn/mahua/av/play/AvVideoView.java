package cn.mahua.av.play;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.common.PlayEventListener;

import cn.mahua.av.CheckVodTrySeeBean;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;

import lib.media.player.core.event.PlayEvent;

/**
 * The play screen's player: DKPlayer's VideoView that keeps to the try-see limit. Past the limit it pauses,
 * shows the controller's trial end and will not play on until the limit is lifted. Each play state also
 * goes out as a PlayEvent.
 */
public class AvVideoView extends VideoView {

    /** Length of the trial in ms; -1 = no limit. */
    private long trySeeLimit = -1;
    private AvVideoController avController;
    private PlayEventListener playEventListener;
    private final Runnable trySeeCheck = this::checkTrySee;

    public AvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnStateChangeListener(new OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                checkTrySee();
                if (playEventListener != null) {
                    playEventListener.onPlayEvent(new PlayEvent(playState));
                }
            }
        });
    }

    public void setPlayEventListener(PlayEventListener playEventListener) {
        this.playEventListener = playEventListener;
    }

    @Override
    public void setVideoController(BaseVideoController controller) {
        super.setVideoController(controller);
        avController = controller instanceof AvVideoController ? (AvVideoController) controller : null;
    }

    /** Free when the user owns the video, it is free, or it is for VIP and the user is one; else the trial. */
    public void CheckVodTrySeeBean(int userVideo, CheckVodTrySeeBean bean, boolean isVip, int trySeeTime) {
        boolean free = userVideo > 0 || bean.getStatus() == 0 || (isVip && bean.getStatus() == 1);
        setTrySeeLimit(free ? -1 : trySeeTime);
    }

    /** Limits playback to the first minutes; -1 lifts the limit and plays on where the trial stopped. */
    public void setTrySeeLimit(int minutes) {
        boolean wasOver = isTrySeeOver();
        trySeeLimit = minutes < 0 ? -1 : minutes * 60_000L;
        if (avController != null) {
            avController.showTrySee(minutes);
        }
        if (wasOver && !isTrySeeOver()) {
            super.resume();
        }
        checkTrySee();
    }

    public boolean isTrySeeOver() {
        return trySeeLimit >= 0 && getCurrentPosition() >= trySeeLimit;
    }

    @Override
    public void start() {
        if (!isTrySeeOver()) {
            super.start();
        }
    }

    @Override
    public void resume() {
        if (!isTrySeeOver()) {
            super.resume();
        }
    }

    @Override
    public void seekTo(long pos) {
        super.seekTo(pos);
        checkTrySee();
    }

    private void checkTrySee() {
        removeCallbacks(trySeeCheck);
        if (trySeeLimit < 0 || !isPlaying()) {
            return;
        }
        if (isTrySeeOver()) {
            pause();
            if (avController != null) {
                avController.showTrySeeEnd();
            }
        } else {
            postDelayed(trySeeCheck, Math.min(1000, trySeeLimit - getCurrentPosition()));
        }
    }
}
