/*
 * Binds a video bean to the info row of the play list. The row shows the title, hit count, score,
 * type name and intro text, a horizontal list of episodes, and one tab per play source. A tap on
 * the intro view goes to an optional ItemClickListener, and selecting a tab swaps the episodes to
 * that source's items. Each bind rebuilds the layout manager, the adapter, the tabs and the tab
 * listener, so a recycled holder carries nothing over from its previous item.
 */
package app.ui.play;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import top.elmeza.vod.R;
import top.elmeza.vod.bean.PlayFromBean;
import top.elmeza.vod.bean.PlayerInfoBean;
import top.elmeza.vod.bean.UrlBean;
import top.elmeza.vod.bean.VodBean;

public class PlayInfoBinder extends ItemViewBinder<VodBean, PlayInfoBinder.PlayInfoViewHolder> {

    @Override
    @NonNull
    public PlayInfoViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new PlayInfoViewHolder(inflater.inflate(R.layout.item_playinfo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlayInfoViewHolder holder, @NonNull VodBean item) {
        holder.titleView.setText(item.getName());
        // The listener field is read at click time, so a listener set after binding still receives
        // taps; when none is set, taps are ignored.
        holder.introView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(v);
            }
        });


        // For example, 120 hits show as 播放 120次 and a score of 8.5 shows as 8.5分.
        holder.hitsView.setText("播放 " + item.getHits() + "次");
        holder.scoreView.setText(item.getScore() + "分");
        holder.sourceView.setText(item.getType().getName());
        holder.latestView.setText(item.getIntro());

        List<PlayFromBean> playFromList = item.getPlayFromList();
        // A RecyclerView needs a layout manager of its own, so a new horizontal one and a new
        // SourceAdapter are made on each bind.
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.latestList.setLayoutManager(layoutManager);

        //底部源
        SourceAdapter sourceAdapter = new SourceAdapter();
        holder.latestList.setAdapter(sourceAdapter);

        // Listeners and tabs left from the previous item are removed first, so a recycled row
        // neither keeps its old tabs nor runs an old listener that points at another item's
        // sources.
        holder.sourceTabs.clearOnTabSelectedListeners();
        holder.sourceTabs.removeAllTabs();
        if (playFromList != null && playFromList.size() != 0) {
            for (int i = 0; i < playFromList.size(); i++) {
                final PlayFromBean playFromBean = playFromList.get(i);
                PlayerInfoBean playerInfoBean = playFromBean.getPlayerInfo();

                List<UrlBean> urlBeanList = playFromBean.getVodItems();
                String sourceName = playerInfoBean.getName();
                // A source with an empty name is given the default label instead.
                if (StringUtils.isEmpty(sourceName)) sourceName = "默认";

                // TabLayout selects the first tab as it is added, before the listener below
                // exists, so no callback fires for it; the first source's items are loaded here by
                // hand instead.
                if (i == 0) {
                    sourceAdapter.addData(urlBeanList);
                }

                TabLayout.Tab tab = holder.sourceTabs.newTab().setText(sourceName);
                holder.sourceTabs.addTab(tab);
            }
            // The listener is added only after all tabs exist, so building them triggers none of
            // its callbacks; each later selection looks up the source by tab position, which
            // matches the order of the loop.
            holder.sourceTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    sourceAdapter.setNewData(playFromList.get(tab.getPosition()).getVodItems());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else {
            // With no sources there is a single default tab and no listener, and the episode list
            // stays empty.
            TabLayout.Tab tab = holder.sourceTabs.newTab();
            tab.setText("默认");
            holder.sourceTabs.addTab(tab);
        }


    }

    /**
     * Returns this so the call can be chained onto the binder's construction.
     */
    public PlayInfoBinder setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Null until setClickListener is called; read on each tap of the intro view.
     */
    public ItemClickListener clickListener;

    public interface ItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Holds the row's views, each looked up once when the holder is created; latestView shows the
     * intro text and sourceView the type name.
     */
    static class PlayInfoViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView introView;
        public final TextView hitsView;
        public final TextView scoreView;
        public final TextView sourceView;

        public final TextView latestView;
        public final RecyclerView latestList;

        public final TabLayout sourceTabs;

        public PlayInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_tv_playinfo_title);
            introView = itemView.findViewById(R.id.item_tv_playinfo_intro);
            hitsView = itemView.findViewById(R.id.item_tv_playinfo_hits);
            scoreView = itemView.findViewById(R.id.item_tv_playinfo_score);
            latestView = itemView.findViewById(R.id.tvLastest);
            sourceView = itemView.findViewById(R.id.item_svv_playinfo);
            sourceTabs = itemView.findViewById(R.id.tlPlaySource);
            latestList = itemView.findViewById(R.id.rvLastest);

        }
    }

    /**
     * Adapter for the horizontal episode chips. Each chip shows the url entry's name with both
     * marker characters removed, e.g. 第12集 shows as 12. Each chip is also registered for child
     * clicks, so taps on it reach the adapter's child click listener.
     */
    public static class SourceAdapter extends BaseQuickAdapter<UrlBean, BaseViewHolder> {

        public SourceAdapter() {
            super(R.layout.item_video_source);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, UrlBean item) {
            helper.setText(R.id.tv, item.getName().replace("第", "").replace("集", ""));
            helper.addOnClickListener(R.id.tv);
        }
    }

}
