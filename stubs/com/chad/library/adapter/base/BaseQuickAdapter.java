// Stand-in for BaseRecyclerViewAdapterHelper 2.x's com.chad.library.adapter.base.BaseQuickAdapter (not
// served): a RecyclerView adapter over a list, one layout per item, filled by convert(), with an item click
// listener, a header view above the items and an empty view in their place while there are none.
// OnItemClickListener keeps the parameterised type its Java implementers override.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position);
    }

    private static final int HEADER_VIEW = 0x10000111;
    private static final int EMPTY_VIEW = 0x10000555;

    private final int layoutResId;
    private List<T> data;
    private OnItemClickListener onItemClickListener;
    private View headerView;
    private View emptyView;
    private boolean headerAndEmpty;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** The view shown above the items (one header). */
    public void addHeaderView(View header) {
        headerView = header;
        notifyDataSetChanged();
    }

    /** The view shown in place of the items while there are none. */
    public void setEmptyView(View empty) {
        emptyView = empty;
        notifyDataSetChanged();
    }

    /** Whether the header stays above the empty view (else the empty view shows alone). */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        headerAndEmpty = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    private boolean showsEmpty() {
        return data.isEmpty() && emptyView != null;
    }

    private int headerCount() {
        return headerView != null && (headerAndEmpty || !showsEmpty()) ? 1 : 0;
    }

    /** Shows this list (kept, not copied) in place of the current one. */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /** Appends the items at the end. */
    public void addData(Collection<? extends T> items) {
        int start = data.size();
        boolean wasEmpty = showsEmpty();
        data.addAll(items);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(headerCount() + start, items.size());
        }
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return headerCount() + (showsEmpty() ? 1 : data.size());
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? HEADER_VIEW : showsEmpty() ? EMPTY_VIEW : 0;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW || viewType == EMPTY_VIEW) {
            View view = viewType == HEADER_VIEW ? headerView : emptyView;
            ViewParent old = view.getParent();
            if (old instanceof ViewGroup) {
                ((ViewGroup) old).removeView(view);
            }
            return (K) new BaseViewHolder(view);
        }
        K holder = (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition() - headerCount();
            if (onItemClickListener != null && position >= 0) {
                onItemClickListener.onItemClick((BaseQuickAdapter) this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == 0) {
            convert(holder, data.get(position - headerCount()));
        }
    }
}
