/*
 * Mirrors the player's screen mode into StorePlayActivity's full-screen flag. The normal state
 * clears the flag, the full-screen state sets it, and any other player state leaves it unchanged.
 * Play state changes are ignored.
 */
package app.ui.play;

import com.dueeeke.videoplayer.player.VideoView;

import top.elmeza.vod.ui.play.StorePlayActivity;

public final class PlayerStateListener implements VideoView.OnStateChangeListener {
    public final StorePlayActivity activity;

    public PlayerStateListener(StorePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        switch (playerState) {
            case VideoView.PLAYER_NORMAL: //小屏状态
                StorePlayActivity.setFullScreen(activity, false);
                break;
            case VideoView.PLAYER_FULL_SCREEN: //全屏状态
                StorePlayActivity.setFullScreen(activity, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }
}
