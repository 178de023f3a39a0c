/*
 * Feeds a RecyclerView whose first lastIndex + 1 rows are cards and whose last row is one
 * ItemEventSource list, present only when vodList has videos. The caller sets lastIndex, vodList
 * and tags and then notifies the adapter; the counts are read from these fields at each call. Card
 * buttons go to CardMoreListener, taps on a card's videos go through CardItemEvents, and taps in
 * the list row go straight to listListener.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.home.widget.ItemEventSource;

import top.elmeza.vod.R;
import top.elmeza.vod.bean.CardBean;
import top.elmeza.vod.bean.VodBean;

/**
 * The rows of a home category page: one per card (title, "change batch", "more" and its videos), up to
 * {@link #lastIndex}, then the video list under the cards, headed by the type's tags, once it has videos.
 */
public class VodCardAdapter extends RecyclerView.Adapter<VodCardAdapter.Holder> {

    public interface CardMoreListener {
        /**
         * The card's name is passed twice, both as cardName and as title.
         */
        void onMoreClick(View view, Object cardName, List<VodBean> vodAll, String title);

        void onCardCountClick(View view, Object cardBean);

        void onItemClick(View view, Object item);
    }

    public static final int TYPE_CARD = 0;
    public static final int TYPE_LIST = 1;

    public final List<CardBean> cards;
    public final CardMoreListener listener;
    public final ItemEventSource.ItemEventListener listListener;
    /**
     * Index of the last card shown; -1 shows no cards, and cards must hold at least lastIndex + 1
     * entries.
     */
    public int lastIndex = -1;
    public List<VodBean> vodList;
    public String[] tags;

    public VodCardAdapter(List<CardBean> cards, CardMoreListener listener, ItemEventSource.ItemEventListener listListener) {
        this.cards = cards;
        this.listener = listener;
        this.listListener = listListener;
    }

    @Override
    public int getItemCount() {
        // Example: lastIndex 2 and ten videos give 4 rows, with positions 0 to 2 as cards and
        // position 3 as the list. lastIndex -1 and no videos give no rows.
        return lastIndex + 1 + (vodList != null && !vodList.isEmpty() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position <= lastIndex ? TYPE_CARD : TYPE_LIST;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CARD) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_card, parent, false));
        }
        // The root of the list layout must be an ItemEventSource, or this cast fails. Its listener
        // is set once here because listListener never changes.
        ItemEventSource list = (ItemEventSource) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_list, parent, false);
        list.setItemEventListener(listListener);
        return new Holder(list);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (getItemViewType(position) == TYPE_LIST) {
            ItemEventSource list = (ItemEventSource) holder.itemView;
            // The header is the more_list text, plus the tags when tags is set: two spaces, then
            // the tags joined with " / ". Tags A and B append "  A / B".
            list.setHeader(holder.itemView.getContext().getString(R.string.more_list)
                    + (tags == null ? "" : "  " + TextUtils.join(" / ", tags)));
            list.setItems(vodList);
            return;
        }
        // Each bind sets new click listeners and a new CardItemEvents, so a recycled row acts on
        // the card now bound to it, not on the one it showed before.
        CardBean card = cards.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_card_title)).setText(card.getName());
        holder.itemView.findViewById(R.id.tv_card_more).setOnClickListener(v ->
                listener.onMoreClick(v, card.getName(), card.getVodList(), card.getName()));
        holder.itemView.findViewById(R.id.tv_card_change).setOnClickListener(v -> listener.onCardCountClick(v, card));
        ItemEventSource vods = holder.itemView.findViewById(R.id.list_card_vods);
        vods.setItemEventListener(new CardItemEvents(listener));
        vods.setItems(card.getVodList());
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** Hands a tap on a card's video to the card listener. */
    public static class CardItemEvents implements ItemEventSource.ItemEventListener {
        public final CardMoreListener listener;

        public CardItemEvents(CardMoreListener listener) {
            this.listener = listener;
        }

        /**
         * Long clicks and plain clicks on a card's videos are ignored; only item clicks reach the
         * card listener.
         */
        @Override
        public void onItemLongClick(View v) {
        }

        @Override
        public void onItemClick(View v, Object item) {
            listener.onItemClick(v, item);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
