/*
 * Multitype binder for PlayList rows. It inflates item_playlist and keeps references to its title,
 * hit-count, score and sort views in the holder. Binding leaves those views untouched, so each row
 * shows only what the layout itself defines.
 */
package app.ui.play;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.mahua.av.widget.view.SortVodView;

import me.drakeet.multitype.ItemViewBinder;

import top.elmeza.vod.R;
import top.elmeza.vod.bean.PlayList;

public class PlayListItemBinder extends ItemViewBinder<PlayList, PlayListItemBinder.PlayListViewHolder> {
    @NonNull
    //创建ViewHolder
    @Override
    public PlayListViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView adds the row view itself. Passing the parent
        // still lets the layout's own layout parameters apply.
        View root = layoutInflater.inflate(R.layout.item_playlist, viewGroup, false);
        return new PlayListViewHolder(root);
    }

    //不绑定数据
    @Override
    public void onBindViewHolder(@NonNull PlayListViewHolder playListViewHolder, @NonNull PlayList playList) {
    }

    /**
     * Looks up its four child views once when created, so binding needs no findViewById calls.
     */
    static class PlayListViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;//标题
        public final TextView hitsView;//点击次数
        public final TextView scoreView;//评分
        public final cn.mahua.av.widget.view.SortVodView sortView;

        public PlayListViewHolder(@NonNull View root) {
            super(root);
            titleView = root.findViewById(R.id.item_tv_playinfo_title);
            hitsView = root.findViewById(R.id.item_tv_playinfo_hits);
            scoreView = root.findViewById(R.id.item_tv_playinfo_score);
            sortView = root.findViewById(R.id.item_svv_playinfo);
        }
    }

}
