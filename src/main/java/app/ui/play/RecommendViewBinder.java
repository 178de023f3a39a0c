/*
 * Binds a recommendation block in a multi-type list: two tab labels (same type and same actor)
 * above a nested grid of video cards. On each bind, the bean's selected tab decides which label
 * gets the primary colour. New click listeners report tab 0 or 1 to the registered
 * OnTabSelectListener. The nested RecyclerView gets a fresh grid layout and a VodCardAdapter over
 * the bean's video list. The binder never changes the selected tab itself; it only reports the
 * click.
 */
package app.ui.play;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.listener.DividerItemDecoration;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import top.elmeza.vod.R;
import top.elmeza.vod.bean.RecommendBean;
import top.elmeza.vod.bean.VodBean;

public class RecommendViewBinder extends ItemViewBinder<RecommendBean, RecommendViewBinder.RecommendViewHolder> {
    /**
     * Shared with the tab click listeners through getListener; while it is null, tab clicks do
     * nothing.
     */
    public OnTabSelectListener listener;

    /**
     * Static accessor that the tab click listeners call at click time, so a listener set after
     * binding is still reached.
     */
    public static OnTabSelectListener getListener(RecommendViewBinder recommendViewBinder) {
        return recommendViewBinder.listener;
    }

    public interface OnTabSelectListener {
        void onTabSelected(int tab);
    }

    /**
     * Returns this so that registration can be chained.
     */
    public RecommendViewBinder setListener(OnTabSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    @NonNull
    public RecommendViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new RecommendViewHolder(layoutInflater.inflate(R.layout.item_recommend, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder recommendViewHolder, @NonNull RecommendBean recommendBean) {
        // Tab 0 highlights the same-type label; any other value, not only 1, highlights the
        // same-actor label.
        if (recommendBean.getSelectedTab() == 0) {
            recommendViewHolder.sameTypeView.setTextColor(recommendViewHolder.itemView.getContext().getResources().getColor(R.color.colorPrimary));
            recommendViewHolder.sameActorView.setTextColor(recommendViewHolder.itemView.getContext().getResources().getColor(R.color.gray_999));
        } else {
            recommendViewHolder.sameTypeView.setTextColor(recommendViewHolder.itemView.getContext().getResources().getColor(R.color.gray_999));
            recommendViewHolder.sameActorView.setTextColor(recommendViewHolder.itemView.getContext().getResources().getColor(R.color.colorPrimary));
        }
        // Listeners are recreated on every bind and hold the binder rather than the item, so each
        // one reports a fixed tab index.
        recommendViewHolder.sameTypeView.setOnClickListener(new SameTypeTabClickListener(this));
        recommendViewHolder.sameActorView.setOnClickListener(new SameActorTabClickListener(this));
        // Three columns, vertical, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recommendViewHolder.itemView.getContext(), 3, GridLayoutManager.VERTICAL, false);
        // Every position spans all 3 columns, so the cards appear one per row despite the grid.
        gridLayoutManager.setSpanSizeLookup(new RecommendSpanSizeLookup(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recommendViewHolder.itemView.getContext(), DividerItemDecoration.VERTICAL, false);
        dividerItemDecoration.setDrawable(recommendViewHolder.itemView.getContext().getResources().getDrawable(R.drawable.divider_image));
        // A recycled holder already carries its divider; adding another would stack them
        if (recommendViewHolder.recyclerView.getItemDecorationCount() == 0) {
            recommendViewHolder.recyclerView.addItemDecoration(dividerItemDecoration);
        }
        // The layout manager and adapter are replaced on each bind, so a recycled holder never
        // keeps the previous item's list.
        recommendViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        recommendViewHolder.recyclerView.setAdapter(new VodCardAdapter(recommendBean.getVodList()));
    }

    /**
     * Card adapter for the nested grid; it inflates item_card_child for each video in the list.
     */
    class VodCardAdapter extends BaseQuickAdapter<VodBean, BaseViewHolder> {
        public VodCardAdapter(List<VodBean> list) {
            super(R.layout.item_card_child, list);
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, VodBean bean) {
            // The tip and upper-title views of the card layout stay hidden here; only the title
            // and the cover image are filled.
            baseViewHolder.setVisible(R.id.item_tv_card_child_tip, false);
            baseViewHolder.setVisible(R.id.item_tv_card_child_up_title, false);
            baseViewHolder.setText(R.id.item_tv_card_child_title, bean.getVodName());
            // Prefers the thumbnail URL and falls back to the full picture when the thumbnail is
            // empty. Glide then shows a 10%-size preview first and caches both the source and the
            // transformed image on disk.
            String imageUrl = bean.getVodPicThumb();
            if (StringUtils.isEmpty(imageUrl)) {
                imageUrl = bean.getVodPic();
            }
            ((com.bumptech.glide.RequestBuilder<?>) com.bumptech.glide.Glide.with(baseViewHolder.itemView.getContext()).load(imageUrl).thumbnail(0.1f).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                    .into((ImageView) baseViewHolder.getView(R.id.item_iv_card_child_icon));
        }
    }

    public static class RecommendViewHolder extends RecyclerView.ViewHolder {
        public TextView changeView;
        public TextView sameActorView;
        public TextView sameTypeView;
        public RecyclerView recyclerView;

        /**
         * Views are resolved once per holder; rvRecommand is the nested grid that onBindViewHolder
         * reconfigures on every bind.
         */
        public RecommendViewHolder(@NonNull View view) {
            super(view);
            this.sameTypeView = view.findViewById(R.id.tvSameType);
            this.sameActorView = view.findViewById(R.id.tvSameActor);
            this.changeView = view.findViewById(R.id.tvChange);
            this.recyclerView = view.findViewById(R.id.rvRecommand);
        }
    }
}
