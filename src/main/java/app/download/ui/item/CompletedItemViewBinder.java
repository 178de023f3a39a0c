/*
 * Binds each completed TaskItem to an item_m3u8_item row that shows its poster, its name and the
 * fixed text 已完成, and gives the row a long-click listener for that item. The static accessors let
 * other classes reach the binder's private state: the holder bound last, a main-thread Handler
 * created on first request, and the binder's adapter.
 */
package app.download.ui.item;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import jaygoo.library.m3u8downloader.R;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Binds completed downloads to rows: poster, name and "已完成". It keeps the holder bound last, which the
 * completed mark (message 1001 on its Handler) writes into.
 */
public class CompletedItemViewBinder extends ItemViewBinder<TaskItem, CompletedItemViewBinder.ViewHolder> {
    /**
     * Replaced on every bind, so it holds the row bound most recently, whatever item that row
     * shows.
     */
    private ViewHolder viewHolder;
    private Handler handler;

    public static ViewHolder getViewHolder(CompletedItemViewBinder binder) {
        return binder.viewHolder;
    }

    public static Handler getHandler(CompletedItemViewBinder binder) {
        // Created on first request with the main looper, so messages sent from any thread are
        // handled by CompleteHandlerCallback on the UI thread.
        if (binder.handler == null) {
            binder.handler = new Handler(Looper.getMainLooper(), new CompleteHandlerCallback(binder));
        }
        return binder.handler;
    }

    public static MultiTypeAdapter getItemAdapter(CompletedItemViewBinder binder) {
        return binder.getAdapter();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_m3u8_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TaskItem item) {
        Glide.with(holder.itemView.getContext()).load(item.getTask().poster).into(holder.icon);
        holder.name.setText(item.getTask().name);
        holder.stateView.setText("已完成");
        viewHolder = holder;
        // A new listener on each bind ties the long click to the item now shown in this row.
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, item));
    }

    /** The row of a completed download, its state view also named stateView. */
    public static class ViewHolder extends DownloadItemViewBinder.DownloadViewHolder {
        public TextView stateView;

        public ViewHolder(View itemView) {
            super(itemView);
            // stateView is the same TextView as the inherited state field, so a write through
            // either one shows in the row.
            stateView = state;
        }
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(TaskItem item, int position);
    }
}
