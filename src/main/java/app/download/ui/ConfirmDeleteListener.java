/*
 * Handles a long press on a completed row by showing a confirm dialog, and confirming runs a
 * DeleteTask that carries this listener, the row and its position. The loading popup held here is
 * shown and dismissed later by DeleteTaskCallback and RemoveItemRunnable, which reach it through
 * that task.
 */
package app.download.ui;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import app.download.ui.item.CompletedItemViewBinder;
import app.download.ui.item.TaskItem;

import jaygoo.library.m3u8downloader.view.DownloadItemList;

public class ConfirmDeleteListener implements CompletedItemViewBinder.OnItemLongClickListener {
    public final DownloadItemList itemList;
    public final LoadingPopupView loadingView;

    public ConfirmDeleteListener(DownloadItemList itemList, LoadingPopupView loadingView) {
        this.itemList = itemList;
        this.loadingView = loadingView;
    }

    @Override
    public void onItemLongClick(TaskItem item, int position) {
        new XPopup.Builder(itemList.getActivity()).asConfirm("提示！", "确定删除？",
                new DeleteTask(this, item, position)).show();
    }
}
