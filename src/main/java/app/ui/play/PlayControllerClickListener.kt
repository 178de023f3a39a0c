/*
 * Routes clicks on the player's controls to NewPlayActivity helpers, choosing the action by the
 * clicked view's id; ids not matched here do nothing.
 */
package app.ui.play

import android.util.Log
import android.view.View
import cn.mahua.av.play.ControllerClickListener
import top.elmeza.vod.App
import top.elmeza.vod.R
import top.elmeza.vod.ui.play.NewPlayActivity

class PlayControllerClickListener(
    private val activity: NewPlayActivity
) : ControllerClickListener {

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_pop_danmaku -> {
                // The danmaku button's tag must be a String, because any other tag type makes this
                // cast throw.
                val tag = view.tag as String
                NewPlayActivity.sendDanmaku(activity, tag)
            }
            // Back clears both the app-wide and the activity's play score and flags the back click
            // before setting result code 3.
            com.ranrankankan.app.R.id.iv_av_back, R.id.iv_av_back1, R.id.iv_av_back2 -> {
                Log.i("bds", "back===========")
                App.playScore = null
                NewPlayActivity.setPlayScore(activity, null)
                NewPlayActivity.setBackClicked(activity, true)
                activity.setResult(3)
            }
            R.id.iv_av_miracast -> NewPlayActivity.openMiracast(activity)
            R.id.iv_av_next -> NewPlayActivity.playNext(activity)
            R.id.tvPayButton, R.id.tvEndPayButton -> NewPlayActivity.onPayClick(activity)
            R.id.tvUpdateButton, R.id.tvEndUpdateButton -> NewPlayActivity.onUpdateClick(activity)
            R.id.tvPlaySource -> NewPlayActivity.showPlaySource(activity)
            R.id.tv_av_hd -> NewPlayActivity.showHdSelector(activity)
            R.id.tv_av_selected -> NewPlayActivity.showEpisodeSelector(activity)
            // The speed view's tag must be an Int, which is passed on as the chosen speed.
            R.id.tv_av_speed -> NewPlayActivity.changeSpeed(activity, view.tag as Int)
        }
    }
}
