package app.ui.play;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import top.elmeza.vod.ui.play.VideoDetailFragment;

public final class DetailItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final VideoDetailFragment.DetailBaseAdapter adapter;
    public final VideoDetailAdapterFactory holder;

    public DetailItemClickListener(VideoDetailFragment.DetailBaseAdapter detailBaseAdapter, VideoDetailAdapterFactory videoDetailAdapterFactory) {
        this.adapter = detailBaseAdapter;
        this.holder =videoDetailAdapterFactory;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> baseQuickAdapter, View view, int i) {
        // Tapping the already-selected item does nothing. Otherwise the index is stored before the
        // presenter is told, and then every row redraws with the new selection.
        if (VideoDetailFragment.getSelectedIndex(this.holder.fragment) != i) {
            VideoDetailFragment.setSelectedIndex(this.holder.fragment, i);
            VideoDetailFragment.getPresenter(this.holder.fragment).selectItem(i);
            this.adapter.notifyDataSetChanged();
        }
    }
}
