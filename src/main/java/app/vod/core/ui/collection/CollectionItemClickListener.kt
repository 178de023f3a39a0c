/*
 * Handles taps on the favourites list in two modes, chosen by the collection adapter's edit flag.
 * In edit mode a tap toggles the item's selection and keeps the activity's select-all state and
 * its label in step. Outside edit mode it opens the player with the item's video id.
 */
package app.vod.core.ui.collection

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import top.elmeza.vod.R
import top.elmeza.vod.bean.CollectionBean
import top.elmeza.vod.ui.collection.CollectionActivity
import top.elmeza.vod.ui.play.PlayActivity

/**
 * 收藏列表点击：编辑模式下切换选中状态，否则打开播放页
 */
class CollectionItemClickListener(
    private val adapter: CollectionActivity.CollectionAdapter,
    private val host: CollectionHost
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(
        quickAdapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        val bean = quickAdapter.getItem(position) as CollectionBean
        if (adapter.isEditMode()) {
            bean.setSelected(!bean.isSelected())
            // Deselecting an item while everything is selected turns off the select-all state and
            // resets the button label. Selecting an item never turns select-all on here.
            if (CollectionActivity.isAllSelected(host.activity) && !bean.isSelected()) {
                CollectionActivity.setAllSelected(host.activity, false)
                val tvSelect = host.activity.findViewById<TextView>(R.id.tvSelect)
                tvSelect.text = "全选"
            }
            quickAdapter.getData()[position] = bean
            // Only the tapped row is redrawn, and then the activity is told that the selection
            // changed.
            adapter.notifyItemChanged(position)
            CollectionActivity.onSelectionChanged(host.activity)
        } else {
            val dataBean = bean.getData()
            PlayActivity.start(dataBean.getVodId())
        }
    }
}
