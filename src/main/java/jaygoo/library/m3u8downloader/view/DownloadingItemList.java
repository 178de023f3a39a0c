/*
 * Lists the tasks still downloading. An items list backs a MultiTypeAdapter that draws TaskInfo
 * rows through DownloadItemViewBinder. onCreateView builds a RecyclerView with listView and then
 * calls reload. reload subscribes to TaskManager's downloading tasks and, on the main thread,
 * replaces every row with one TaskInfo per task and redraws. All rows share one
 * DownloadActionListener built with this fragment.
 */
package jaygoo.library.m3u8downloader.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.download.TaskManager;
import app.download.task.M3u8Task;
import app.download.ui.DownloadActionListener;
import app.download.ui.item.DownloadItemViewBinder;
import app.download.ui.item.TaskInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;
import jaygoo.library.m3u8downloader.R;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The downloading page: a row for each recorded task.
 */
public class DownloadingItemList extends Fragment {
    private final List<Object> items = new ArrayList<>();
    /**
     * The adapter wraps this same list instance. Edits to items only appear on screen after a
     * notify call.
     */
    private final MultiTypeAdapter adapter = new MultiTypeAdapter(items);
    private final DownloadActionListener listener = new DownloadActionListener(this);

    public DownloadingItemList() {
        // The binder is registered in the constructor, so it exists before any TaskInfo row is
        // bound.
        adapter.register(TaskInfo.class, new DownloadItemViewBinder());
    }

    public static List<Object> items(DownloadingItemList list) {
        return list.items;
    }

    public static MultiTypeAdapter adapter(DownloadingItemList list) {
        return list.adapter;
    }

    /** The page's view: its list of rows (both pages use it). */
    static View listView(LayoutInflater inflater, ViewGroup container, MultiTypeAdapter adapter) {
        View view = inflater.inflate(R.layout.fragment_download_list, container, false);
        RecyclerView list = view.findViewById(R.id.rv_download);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = listView(inflater, container, adapter);
        // reload runs after the adapter is attached, so results land in a list that is already on
        // screen.
        reload();
        return view;
    }

    /** Reloads the rows from the records and redraws. */
    public void reload() {
        // Results are moved to the main thread because the callback changes items and the adapter,
        // which belong to the UI.
        TaskManager.getInstance().getDownloading().observeOn(AndroidSchedulers.mainThread()).subscribe(tasks -> {
            // The list is cleared and then refilled, so it mirrors the latest emission only. An
            // empty emission leaves no rows.
            items.clear();
            for (M3u8Task task : tasks) {
                items.add(new TaskInfo(listener, task.url, task.name, task.poster));
            }
            // The whole list was replaced, so every row is redrawn rather than one changed range.
            adapter.notifyDataSetChanged();
        });
    }
}
