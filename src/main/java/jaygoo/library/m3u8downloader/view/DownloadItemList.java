/*
 * Shows completed downloads in a list. onCreateView builds the shared list view, reveals the clear
 * button, registers completeListener with TaskManager and loads rows through reload. reload
 * fetches the completed infos, wraps each in a TaskItem with the confirm-delete listener and
 * redraws. onDestroyView unregisters the callback, so the registration lasts only as long as the
 * view. The static accessors give other classes access to the private items and adapter.
 */
package jaygoo.library.m3u8downloader.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import app.download.TaskManager;
import app.download.db.model.M3u8DoneInfo;
import app.download.ui.ClearListRunnable;
import app.download.ui.ConfirmDeleteListener;
import app.download.ui.item.CompleteListener;
import app.download.ui.item.CompletedItemViewBinder;
import app.download.ui.item.TaskItem;
import io.reactivex.android.schedulers.AndroidSchedulers;
import jaygoo.library.m3u8downloader.R;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The completed page: a row for each completed download; a long press deletes one, "清空" all.
 */
public class DownloadItemList extends Fragment {
    /**
     * The adapter holds this very list, so rows change by editing items and then notifying the
     * adapter.
     */
    private final List<Object> items = new ArrayList<>();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter(items);
    private final CompletedItemViewBinder binder = new CompletedItemViewBinder();
    private final CompleteListener completeListener = new CompleteListener(binder);
    private ConfirmDeleteListener confirmListener;

    public DownloadItemList() {
        // Registered in the constructor, before any view exists, so every TaskItem added later
        // already has its binder.
        adapter.register(TaskItem.class, binder);
    }

    public static List<Object> items(DownloadItemList list) {
        return list.items;
    }

    public static MultiTypeAdapter adapter(DownloadItemList list) {
        return list.adapter;
    }

    /** Deletes the completed downloads, rows and files, that the cleared list showed. */
    public static void clearCompleted(DownloadItemList list) {
        TaskManager.getInstance().clearCompleted();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rebuilt on each view creation because the loading popup comes from the current activity;
        // reload hands it to every row.
        confirmListener = new ConfirmDeleteListener(this, new XPopup.Builder(getActivity()).asLoading("正在处理..."));
        View view = DownloadingItemList.listView(inflater, container, adapter);
        View clear = view.findViewById(R.id.tv_clear);
        clear.setVisibility(View.VISIBLE);
        // The clear work is posted, so it runs after the current click handling returns rather
        // than inside it.
        clear.setOnClickListener(v -> v.post(new ClearListRunnable(this)));
        // Paired with the removal in onDestroyView; without that, TaskManager would keep calling
        // the listener after the view is gone.
        TaskManager.getInstance().addTaskCallback(completeListener);
        reload();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TaskManager.getInstance().removeTaskCallback(completeListener);
    }

    /** Reloads the rows from the completed downloads and redraws. */
    public void reload() {
        TaskManager.getInstance().getCompleted().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            // Clearing first makes each reload replace the rows instead of appending duplicates of
            // ones already shown.
            items.clear();
            for (M3u8DoneInfo info : list) {
                items.add(new TaskItem(info, confirmListener));
            }
            adapter.notifyDataSetChanged();
        });
    }
}
