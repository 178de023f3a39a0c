/*
 * Item click handler that keeps the detail fragment's selected index in step with taps. A tap on a
 * new position stores that position, tells the presenter, and redraws the adapter so the rows
 * rebind with the new selection.
 */
package app.ui.play;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import top.elmeza.vod.ui.play.VideoDetailFragment;

public final class DetailItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final VideoDetailFragment.DetailBaseAdapter adapter;
    public final VideoDetailAdapterFactory factory;

    public DetailItemClickListener(VideoDetailFragment.DetailBaseAdapter detailBaseAdapter, VideoDetailAdapterFactory videoDetailAdapterFactory) {
        this.adapter = detailBaseAdapter;
        this.factory = videoDetailAdapterFactory;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> baseQuickAdapter, View view, int position) {
        // A tap on the position already selected does nothing, e.g. with 2 selected, a tap on 2 is
        // ignored and a tap on 4 stores 4 and notifies.
        if (VideoDetailFragment.getSelectedIndex(this.factory.fragment) != position) {
            VideoDetailFragment.setSelectedIndex(this.factory.fragment, position);
            VideoDetailFragment.getPresenter(this.factory.fragment).selectItem(position);
            this.adapter.notifyDataSetChanged();
        }
    }
}
