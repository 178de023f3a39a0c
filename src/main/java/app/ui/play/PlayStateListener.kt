/*
 * Reacts to the video view's state changes for NewPlayActivity, reading and writing the activity's
 * state through its static accessors. On completion it either moves to the next episode or marks a
 * replay from the current position. On prepare it picks a start position from the history record,
 * the current progress or a network progress, stores the duration and restores the saved speed. An
 * error raises the retry count and retries, a pause may show an ad from the app-wide start config,
 * and full-screen changes are copied into the activity.
 */
package app.ui.play

import android.util.Log
import cn.mahua.av.play.AvVideoView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.dueeeke.videoplayer.player.VideoView
import top.elmeza.vod.App
import top.elmeza.vod.R
import top.elmeza.vod.ui.play.NewPlayActivity

class PlayStateListener(
    private val activity: NewPlayActivity
) : VideoView.OnStateChangeListener {

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            VideoView.STATE_PLAYBACK_COMPLETED -> {
                // The ratio is checked only against 0.01 and 0.99 below, so a completion at ratio
                // 0.5 replays instead of moving on.
                var progressRatio =
                    activity.calculateProgressRatio(NewPlayActivity.getCurrentProgress(activity), NewPlayActivity.getVideoDuration(activity))
                System.out.println(
                    "进度9：=" + NewPlayActivity.getController(activity).percentage.toString()
                    + "  2:" + NewPlayActivity.getPlayScore(activity)?.curProgress
                    + " 3=" + NewPlayActivity.getCurrentProgress(activity)
                    + " 4=" + progressRatio
                )

                // 进度接近开头或结尾时播放下一集，否则按当前进度重播
                if (progressRatio <= 0.01f || progressRatio >= 0.99f) {
                    System.out.println("进度5：==")
                    NewPlayActivity.playNext(activity)
                } else {
                    System.out.println("进度1：==" + NewPlayActivity.getCurrentProgress(activity))
                    NewPlayActivity.getController(activity).setReplayByCurProgress(true)
                }
            }
            VideoView.STATE_PREPARED -> {
                // The prepared flag is set before any seek, whichever start-position branch runs.
                NewPlayActivity.setPrepared(activity, true)

                // Only one start position is used, tried in this order: the history record, then
                // the current progress, then the network progress.
                if (NewPlayActivity.isResumeFromHistory(activity)) {
                    Log.i("dsd", "iko===" + (App.playScore?.curProgress ?: 0L))
                    activity.findViewById<AvVideoView>(R.id.videoView).seekTo(
                        NewPlayActivity.getPlayScore(activity)?.curProgress ?: 0L
                    )
                    System.out.println("进度3：==" + NewPlayActivity.getPlayScore(activity)?.curProgress)
                    // Clearing the flag means a later prepare takes the other branches instead of
                    // seeking to the history position again.
                    NewPlayActivity.setResumeFromHistory(activity, false)
                } else if (NewPlayActivity.shouldContinueProgress(activity)) {
                    activity.findViewById<AvVideoView>(R.id.videoView).seekTo(
                        NewPlayActivity.getCurrentProgress(activity)
                    )
                    System.out.println("进度2：==" + NewPlayActivity.getCurrentProgress(activity))
                } else {
                    // A network progress of 0 means no seek.
                    if (NewPlayActivity.getVideoNetProgress(activity) != 0L) {
                        val duration = NewPlayActivity.getController(activity).duration
                        // If the duration is 0, the default control component is re-added instead
                        // of seeking. A network progress at or past the duration causes no seek,
                        // so a 700000 progress against a 600000 duration leaves playback at the
                        // start.
                        if (duration == 0L) {
                            NewPlayActivity.getController(activity).addDefaultControlComponent(
                                NewPlayActivity.getComponentHolder(activity).getControlComponent(), true
                            )
                        } else if (duration > NewPlayActivity.getVideoNetProgress(activity)) {
                            activity.findViewById<AvVideoView>(R.id.videoView).seekTo(
                                NewPlayActivity.getVideoNetProgress(activity)
                            )
                        }
                    }
                    System.out.println("进度4：== videoNetProgress=" + NewPlayActivity.getVideoNetProgress(activity))
                }
                // The duration is stored after the start position is chosen, and the completion
                // branch reads it back.
                NewPlayActivity.setVideoDuration(activity, NewPlayActivity.getController(activity).duration)
                System.out.println("进度12：==" + NewPlayActivity.getVideoDuration(activity))

                // 恢复上次保存的倍速
                val speedIndex = SPUtils.getInstance().getInt("KEY_SPEED_INDEX", 3)
                // Indexes 0 to 5 map to speeds from 2x down to 0.5x, and the default 3 is 1x. Each
                // branch sets both the view's speed and the controller's label. Any other stored
                // value leaves the speed unchanged.
                when (speedIndex) {
                    0 -> {
                        activity.findViewById<AvVideoView>(R.id.videoView).setSpeed(2f)
                        NewPlayActivity.getController(activity).setSpeed("2.00")
                    }
                    1 -> {
                        activity.findViewById<AvVideoView>(R.id.videoView).setSpeed(1.5f)
                        NewPlayActivity.getController(activity).setSpeed("1.50")
                    }
                    2 -> {
                        activity.findViewById<AvVideoView>(R.id.videoView).setSpeed(1.25f)
                        NewPlayActivity.getController(activity).setSpeed("1.25")
                    }
                    3 -> {
                        activity.findViewById<AvVideoView>(R.id.videoView).setSpeed(1f)
                        NewPlayActivity.getController(activity).setSpeed("1.00")
                    }
                    4 -> {
                        activity.findViewById<AvVideoView>(R.id.videoView).setSpeed(0.75f)
                        NewPlayActivity.getController(activity).setSpeed("0.75")
                    }
                    5 -> {
                        activity.findViewById<AvVideoView>(R.id.videoView).setSpeed(0.5f)
                        NewPlayActivity.getController(activity).setSpeed("0.50")
                    }
                }
            }
            VideoView.STATE_ERROR -> {
                LogUtils.d("=====问题 video OnError")
                NewPlayActivity.getController(activity).setReplayByCurProgress(true)
                NewPlayActivity.setPlayError(activity, true)
                // The count is raised before retryPlay runs, so the retry sees the new count.
                NewPlayActivity.setRetryCount(activity, NewPlayActivity.getRetryCount(activity) + 1)
                NewPlayActivity.retryPlay(activity)
            }
            VideoView.STATE_PAUSED -> {
                // 暂停广告开启时显示
                if (App.startBean?.ads != null
                    && App.startBean?.ads?.playerPause != null
                    && App.startBean?.ads?.playerPause?.content != null
                    && App.startBean?.ads?.playerPause?.status == 1
                ) {
                    // The content holds two comma-separated parts. The second part is passed first and
                    // the first part second; content without a comma shows no ad.
                    val adAddress = App.startBean?.ads?.playerPause?.content
                    // Parts after the second comma are ignored, so the content "a,b,c" passes "b"
                    // and then "a".
                    val adInfo = adAddress?.split(",")?.toTypedArray()
                    if (adInfo != null && adInfo.size > 1) {
                        NewPlayActivity.getController(activity).showAd(adInfo[1], adInfo[0])
                    }
                }
            }
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {
        // Any other player state leaves the full-screen flag as it is.
        if (playerState == VideoView.PLAYER_NORMAL) {
            NewPlayActivity.setFullScreen(activity, false)
        } else if (playerState == VideoView.PLAYER_FULL_SCREEN) {
            NewPlayActivity.setFullScreen(activity, true)
        }
    }
}
