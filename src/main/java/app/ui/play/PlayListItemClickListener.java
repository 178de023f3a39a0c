/*
 * Handles a tap on a playlist row. Tapping a row other than the current one stores it as the
 * fragment's selection, asks the host to play that episode, and redraws the list. Tapping the
 * current row does nothing. Unlike the episode dialog, nothing is closed afterward.
 */
package app.ui.play;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import top.elmeza.vod.ui.play.PlayListFragment;

public final class PlayListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PlayListFragment.PlayListAdapter adapter;
    public final PlayListAdapterFactory owner;

    @Override
    public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> quickAdapter, View view, int position) {
        if (PlayListFragment.getSelectedPosition(this.owner.fragment) != position) {
            PlayListFragment.setSelectedPosition(this.owner.fragment, position);
            PlayListFragment.getHost(this.owner.fragment).playEpisode(position);
            // Refreshing the whole list moves the highlight from the old row to the new one.
            this.adapter.notifyDataSetChanged();
        }
    }

    public PlayListItemClickListener(PlayListFragment.PlayListAdapter adapter, PlayListAdapterFactory owner) {
        this.adapter = adapter;
        this.owner = owner;
    }
}
