/*
 * Handles taps on the play-history list. A logged-out user is sent to login. Otherwise the tapped
 * record is stored app-wide and the player is opened for its video id.
 */
package app.ui.playscore

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.vod.core.util.UserSession
import top.elmeza.vod.App
import top.elmeza.vod.bean.PlayScoreBean
import top.elmeza.vod.ui.login.LoginActivity
import top.elmeza.vod.ui.play.PlayActivity

/**
 * 播放记录列表点击：未登录时跳转登录，否则打开播放页
 */
class PlayScoreItemClickListener(
    private val host: UserAdapterProvider
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        val bean = adapter.getItem(position) as PlayScoreBean
        // The login check comes first, so a logged-out tap leaves App.playScore unchanged.
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start()
        } else {
            // The record is stored before launch, so it is already in place when the player
            // starts.
            App.playScore = bean
            PlayActivity.launch(host.fragment, bean.vodId)
        }
    }
}
