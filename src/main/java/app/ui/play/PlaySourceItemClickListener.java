package app.ui.play;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class PlaySourceItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PlaySourceDialog.PlaySourceAdapter adapter;
    public final PlaySourceAdapterFactory factory;

    public PlaySourceItemClickListener(PlaySourceDialog.PlaySourceAdapter adapter, PlaySourceAdapterFactory factory) {
        this.adapter = adapter;
        this.factory = factory;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter2, View view, int position) {
        if (factory.adapter.getSelectedIndex() != position) {
            this.factory.adapter.setSelectedIndex(position);
            factory.listener.onComment((String) factory.adapter.getPlayList().get(position));
            adapter.notifyDataSetChanged();
            this.factory.adapter.dismiss();
        }
    }

}
