/*
 * Gives every item in the message list the same spacing: 15 dp on the left and right, and 5 dp
 * above and below.
 */
package app.ui.notice;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ad.dialog.DensityUtil;

import org.jetbrains.annotations.NotNull;

import top.elmeza.vod.ui.notice.MessageCenterActivity;

/**
 * 消息列表间距
 */
public final class MessageItemDecoration extends RecyclerView.ItemDecoration {
    public final MessageCenterActivity activity;

    @Override
    public void getItemOffsets(@NotNull Rect rect, @NotNull View view, @NotNull RecyclerView recyclerView, @NotNull RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // The values are converted on every call; on a screen with density 2, for example, 5 dp
        // and 15 dp become about 10 and 30 pixels.
        int verticalOffset = DensityUtil.dp2px(this.activity.getApplication(), 5.0f);
        int horizontalOffset = DensityUtil.dp2px(this.activity.getApplication(), 15.0f);
        // set overwrites all four sides, replacing whatever super wrote.
        rect.set(horizontalOffset, verticalOffset, horizontalOffset, verticalOffset);
    }

    public MessageItemDecoration(MessageCenterActivity messageCenterActivity) {
        this.activity = messageCenterActivity;
    }
}
