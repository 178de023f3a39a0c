/*
 * Passes a tapped video in the detail page's list to the vod click listener of the fragment held
 * by the provider.
 */
package app.ui.play

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import top.elmeza.vod.bean.VodBean
import top.elmeza.vod.ui.play.VideoDetailFragment

/**
 * 详情页视频列表点击，交给详情页处理
 */
class VodItemClickListener(
    private val fragmentHolder: DetailAdapterProvider
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // Every list item must be a VodBean, because any other type makes this cast throw.
        val bean = adapter.getItem(position) as VodBean
        VideoDetailFragment.getOnVodClickListener(fragmentHolder.fragment).onVodClick(bean)
    }
}
