/*
 * Binds downloading tasks into rows of a MultiType list. Each bind resets the row to a paused
 * look, then asks the row's ItemActionListener to connect with a fresh ProgressCallback. That
 * callback then updates this holder as progress, pause, error and completion arrive. A tap
 * restarts the task through RestartClickListener, and a long press asks for deletion through
 * ItemLongPressListener. Static helpers give those classes the callback factory and getAdapter().
 */
package app.download.ui.item;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.download.ConnectCallback;

import com.bumptech.glide.Glide;

import jaygoo.library.m3u8downloader.R;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class DownloadItemViewBinder extends ItemViewBinder<TaskInfo, DownloadItemViewBinder.DownloadViewHolder> {
    /**
     * Static bridge so RestartClickListener can build a new ProgressCallback for the same holder.
     */
    public static ConnectCallback createProgressCallback(final DownloadItemViewBinder binder, DownloadViewHolder holder, final TaskInfo info) {
        return binder.createProgressCallback(holder, info);
    }

    private ConnectCallback createProgressCallback(final DownloadViewHolder holder, final TaskInfo info) {
        return new ProgressCallback(this, holder, info);
    }

    /**
     * All three helpers return the same adapter, and RemoveTaskRunnable uses them to find, remove
     * and notify.
     */
    public static MultiTypeAdapter getItemAdapterForRemove(DownloadItemViewBinder binder) {
        return binder.getAdapter();
    }

    public static MultiTypeAdapter getItemAdapterForNotify(DownloadItemViewBinder binder) {
        return binder.getAdapter();
    }

    public static MultiTypeAdapter getItemAdapter(DownloadItemViewBinder binder) {
        return binder.getAdapter();
    }

    @NonNull
    @Override
    public DownloadViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_m3u8_item, parent, false);
        return new DownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadViewHolder holder, @NonNull TaskInfo item) {
        // Rows whose listener is null get nothing set: no image, text, connect, click or
        // long-press.
        if (item.getListener() != null) {
            Glide.with(holder.itemView.getContext()).load(item.getPoster()).into(holder.icon);
            holder.name.setText(TextUtils.isEmpty(item.getName()) ? "未知电影" : item.getName());
            // The row starts as paused with speed and progress hidden, and ProgressCallback shows
            // them once a downloading update arrives.
            holder.state.setText("已暂停");
            holder.speed.setVisibility(View.INVISIBLE);
            holder.progress.setVisibility(View.INVISIBLE);
            // Each bind creates a new ProgressCallback tied to this holder.
            // DownloadActionListener.onConnect passes it to TaskManager under the URL's key.
            item.getListener().onConnect(createProgressCallback(holder, item), item);
            holder.itemView.setOnClickListener(new RestartClickListener(this, holder, item));
            holder.itemView.setOnLongClickListener(new ItemLongPressListener(this, item));
        }
    }

    /**
     * Looks up the row's views once per holder, so binds reuse them.
     */
    static class DownloadViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ProgressBar progress;
        public TextView speed;
        public TextView state;
        public TextView name;
        public ImageView icon;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_control);
            progress = itemView.findViewById(R.id.update_progress);
            speed = itemView.findViewById(R.id.state_speed);
            state = itemView.findViewById(R.id.state_tv);
            name = itemView.findViewById(R.id.m3u8_title);
            icon = itemView.findViewById(R.id.item_icon);
        }
    }

    /**
     * Actions a row asks its owner to perform, which DownloadActionListener carries out through
     * TaskManager.
     */
    public interface ItemActionListener {
        void onConnect(ConnectCallback callback, TaskInfo item);

        void onRestart(String url, String name, String poster, ConnectCallback connectCallback);

        void onDelete(TaskInfo item);
    }
}
