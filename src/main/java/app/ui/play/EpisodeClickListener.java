/*
 * Handles a tap on an episode in EpisodeDialog. Tapping the episode already selected does nothing
 * and leaves the dialog open. Any other position becomes the new selection, is played and selected
 * in the activity if that activity is still reachable, then the list is redrawn and the dialog
 * closes.
 */
package app.ui.play;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import top.elmeza.vod.ui.play.NewPlayActivity;

public final class EpisodeClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final EpisodeDialog.EpisodeAdapter adapter;
    public final EpisodeAdapterFactory owner;

    @Override
    public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> quickAdapter, View view, int position) {
        if (this.owner.owner.getSelectedPosition() != position) {
            // The selection is stored before the activity check, so the dialog's highlight moves
            // even when the activity reference gives null.
            this.owner.owner.setSelectedPosition(position);
            NewPlayActivity activity = EpisodeDialog.getActivityRef(this.owner.owner).get();
            if (activity != null) {
                activity.playEpisode(position);
                activity.selectEpisode(position);
            }
            // A full refresh redraws both the old and the new selected rows, which is how the
            // highlight moves.
            this.adapter.notifyDataSetChanged();
            this.owner.owner.dismiss();
        }
    }

    public EpisodeClickListener(EpisodeDialog.EpisodeAdapter adapter, EpisodeAdapterFactory owner) {
        this.adapter = adapter;
        this.owner = owner;
    }
}
